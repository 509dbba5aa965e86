package llnl.visit;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Not a class of the outside package: the data file reader of the stand-in viewer
 * (ViewerMethods.OpenDatabase and RequestMetaData use it). It reads the one format the stand-in
 * opens, the legacy VTK format in ASCII, with a DATASET of STRUCTURED_POINTS (DIMENSIONS, ORIGIN,
 * SPACING or ASPECT_RATIO) or RECTILINEAR_GRID (DIMENSIONS, X_COORDINATES, Y_COORDINATES,
 * Z_COORDINATES), and POINT_DATA holding SCALARS (with their LOOKUP_TABLE line; of several
 * components the first is kept) and VECTORS. The file has one mesh, named "mesh"; its variables
 * are named in the file. Any other dataset type, binary files, CELL_DATA and FIELD data are not
 * read: open throws an IOException naming what it met.
 */
class LegacyVtkFile {

    /** The name of the file's one mesh. */
    static final String MESH = "mesh";

    /** The file's path. */
    final String path;

    /** The number of points along x, y and z. */
    int nx, ny, nz;

    /** The point coordinates along x, y and z. */
    double[] x, y, z;

    /** The scalar variables by name, one value a point, in the file's order. */
    final Map<String, double[]> scalars = new LinkedHashMap<String, double[]>();

    /** The vector variables by name, three values a point (x, y, z), in the file's order. */
    final Map<String, double[]> vectors = new LinkedHashMap<String, double[]>();

    /** The tokens after the header, and the index of the next one. */
    private String[] tokens;
    private int next;

    private LegacyVtkFile(String path) {
        this.path = path;
    }

    /**
     * Reads a data file.
     *
     * @param path the file's path
     * @return the file's mesh and variables
     * @throws IOException when the file cannot be read or is not in the format above
     */
    static LegacyVtkFile open(String path) throws IOException {
        LegacyVtkFile file = new LegacyVtkFile(path);
        file.read(Files.readAllLines(Paths.get(path), StandardCharsets.ISO_8859_1));
        return file;
    }

    private void read(List<String> lines) throws IOException {
        // Line 1 is the version line, line 2 the title, line 3 the encoding.
        if (lines.size() < 4 || !lines.get(0).startsWith("# vtk DataFile")) {
            throw new IOException(path + " is not a legacy VTK file");
        }
        if (!lines.get(2).trim().equalsIgnoreCase("ASCII")) {
            throw new IOException(path + ": only ASCII files are read");
        }
        tokens = String.join(" ", lines.subList(3, lines.size())).trim().split("\\s+");

        expect("DATASET");
        String type = word().toUpperCase();
        if (!type.equals("STRUCTURED_POINTS") && !type.equals("RECTILINEAR_GRID")) {
            throw new IOException(path + ": dataset " + type + " is not read");
        }
        double[] origin = {0, 0, 0};
        double[] spacing = {1, 1, 1};
        while (next < tokens.length) {
            String keyword = word().toUpperCase();
            if (keyword.equals("DIMENSIONS")) {
                nx = (int) number();
                ny = (int) number();
                nz = (int) number();
            } else if (keyword.equals("ORIGIN")) {
                origin = new double[] {number(), number(), number()};
            } else if (keyword.equals("SPACING") || keyword.equals("ASPECT_RATIO")) {
                spacing = new double[] {number(), number(), number()};
            } else if (keyword.equals("X_COORDINATES")) {
                x = coordinates();
            } else if (keyword.equals("Y_COORDINATES")) {
                y = coordinates();
            } else if (keyword.equals("Z_COORDINATES")) {
                z = coordinates();
            } else if (keyword.equals("POINT_DATA")) {
                if ((int) number() != nx * ny * nz) {
                    throw new IOException(path + ": POINT_DATA does not match DIMENSIONS");
                }
            } else if (keyword.equals("SCALARS")) {
                String name = word();
                word(); // data type: all are read as numbers
                int components = 1;
                if (next < tokens.length && tokens[next].matches("\\d+")) {
                    components = (int) number();
                }
                if (next < tokens.length && tokens[next].equalsIgnoreCase("LOOKUP_TABLE")) {
                    next += 2;
                }
                double[] values = new double[nx * ny * nz];
                for (int p = 0; p < values.length; p++) {
                    values[p] = number();
                    for (int c = 1; c < components; c++) {
                        number();
                    }
                }
                scalars.put(name, values);
            } else if (keyword.equals("VECTORS")) {
                String name = word();
                word(); // data type
                double[] values = new double[3 * nx * ny * nz];
                for (int p = 0; p < values.length; p++) {
                    values[p] = number();
                }
                vectors.put(name, values);
            } else {
                throw new IOException(path + ": " + keyword + " is not read");
            }
        }
        if (type.equals("STRUCTURED_POINTS")) {
            x = axis(nx, origin[0], spacing[0]);
            y = axis(ny, origin[1], spacing[1]);
            z = axis(nz, origin[2], spacing[2]);
        }
        if (nx < 1 || ny < 1 || nz < 1 || x == null || y == null || z == null) {
            throw new IOException(path + ": the grid is not complete");
        }
    }

    /**
     * Returns the index of a point in the variables' arrays.
     */
    int index(int i, int j, int k) {
        return i + nx * (j + ny * k);
    }

    private static double[] axis(int n, double origin, double step) {
        double[] a = new double[n];
        for (int i = 0; i < n; i++) {
            a[i] = origin + i * step;
        }
        return a;
    }

    private double[] coordinates() throws IOException {
        double[] a = new double[(int) number()];
        word(); // data type
        for (int i = 0; i < a.length; i++) {
            a[i] = number();
        }
        return a;
    }

    private void expect(String keyword) throws IOException {
        if (!word().equalsIgnoreCase(keyword)) {
            throw new IOException(path + ": " + keyword + " expected");
        }
    }

    private String word() throws IOException {
        if (next >= tokens.length) {
            throw new IOException(path + ": the file ends early");
        }
        return tokens[next++];
    }

    private double number() throws IOException {
        String word = word();
        try {
            return Double.parseDouble(word);
        } catch (NumberFormatException ex) {
            throw new IOException(path + ": a number expected, not " + word);
        }
    }
}
