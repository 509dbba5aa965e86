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
 * (ViewerMethods.OpenDatabase and RequestMetaData use it). It reads the legacy VTK format in
 * ASCII with a DATASET of STRUCTURED_POINTS (DIMENSIONS, ORIGIN, SPACING) and POINT_DATA holding
 * SCALARS (with their LOOKUP_TABLE line) and VECTORS. The file has one mesh, named "mesh"; its
 * variables are named in the file. Anything else makes open throw an IOException naming it.
 */
class LegacyVtkFile {

    /** The name of the file's one mesh. */
    static final String MESH = "mesh";

    /** The file's path. */
    final String path;

    /** The number of points along x, y and z. */
    int nx, ny, nz;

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
        // Line 1 is the version line, line 2 the title, line 3 the encoding.
        List<String> lines = Files.readAllLines(Paths.get(path), StandardCharsets.ISO_8859_1);
        if (lines.size() < 4 || !lines.get(0).startsWith("# vtk DataFile") || !lines.get(2).trim().equalsIgnoreCase("ASCII")) {
            throw new IOException(path + " is not a legacy VTK file in ASCII");
        }
        file.tokens = String.join(" ", lines.subList(3, lines.size())).trim().split("\\s+");
        file.read();
        return file;
    }

    private void read() throws IOException {
        if (!word().equalsIgnoreCase("DATASET") || !word().equalsIgnoreCase("STRUCTURED_POINTS")) {
            throw new IOException(path + ": DATASET STRUCTURED_POINTS expected");
        }
        while (next < tokens.length) {
            String keyword = word().toUpperCase();
            if (keyword.equals("DIMENSIONS")) {
                nx = (int) number();
                ny = (int) number();
                nz = (int) number();
            } else if (keyword.equals("ORIGIN") || keyword.equals("SPACING")) {
                // The picture's cells are all of one size.
                numbers(3);
            } else if (keyword.equals("POINT_DATA")) {
                if ((int) number() != nx * ny * nz) {
                    throw new IOException(path + ": POINT_DATA does not match DIMENSIONS");
                }
            } else if (keyword.equals("SCALARS")) {
                String name = word();
                word(); // data type: all are read as numbers
                if (next < tokens.length && tokens[next].equals("1")) {
                    next++;
                }
                if (next < tokens.length && tokens[next].equalsIgnoreCase("LOOKUP_TABLE")) {
                    next += 2;
                }
                scalars.put(name, numbers(nx * ny * nz));
            } else if (keyword.equals("VECTORS")) {
                String name = word();
                word(); // data type
                vectors.put(name, numbers(3 * nx * ny * nz));
            } else {
                throw new IOException(path + ": " + keyword + " is not read");
            }
        }
        if (nx < 1 || ny < 1 || nz < 1) {
            throw new IOException(path + ": the grid is not complete");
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

    private double[] numbers(int count) throws IOException {
        double[] values = new double[count];
        for (int i = 0; i < count; i++) {
            values[i] = number();
        }
        return values;
    }
}
