package llnl.visit;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Not a class of the outside package: draws the stand-in viewer's window picture (ViewerMethods
 * uses it). Whatever the plot kind, the picture shows the last plot's variable as a grid of
 * colored cells, one a point of the grid's first z layer (x to the right, y up; the magnitude of a
 * vector), from blue at its least value to red at its greatest, with the file name, the plot
 * kind, the variable and its least and greatest value written on it.
 */
class PlotRenderer {

    /** The picture's size. */
    static final int WIDTH = 640, HEIGHT = 480;

    /**
     * Draws the window.
     *
     * @param file the open data file, or null for an empty window
     * @param plot the plot, a plot name and a variable name, or null
     * @return the picture
     */
    static BufferedImage draw(LegacyVtkFile file, String[] plot) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(Color.BLACK);
        if (file != null) {
            g.drawString("DB: " + new File(file.path).getName(), 10, 20);
        }
        if (plot != null) {
            double[] values = values(file, plot[1]);
            double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
            for (double value : values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
            int cell = Math.max(1, Math.min((WIDTH - 20) / file.nx, (HEIGHT - 80) / file.ny));
            for (int j = 0; j < file.ny; j++) {
                for (int i = 0; i < file.nx; i++) {
                    float t = max > min ? (float) ((values[i + file.nx * j] - min) / (max - min)) : 0;
                    g.setColor(Color.getHSBColor(2 / 3f * (1 - t), 1, 1));
                    g.fillRect(10 + i * cell, 30 + (file.ny - 1 - j) * cell, cell, cell);
                }
            }
            g.setColor(Color.BLACK);
            g.drawString(String.format("%s of %s: min %.4g, max %.4g", plot[0], plot[1], min, max), 10, HEIGHT - 20);
        }
        g.dispose();
        return image;
    }

    /** The variable's values, a vector's magnitudes, or none for the mesh. */
    private static double[] values(LegacyVtkFile file, String var) {
        if (file.scalars.containsKey(var)) {
            return file.scalars.get(var);
        }
        double[] vectors = file.vectors.get(var);
        if (vectors == null) {
            return new double[file.nx * file.ny];
        }
        double[] magnitude = new double[vectors.length / 3];
        for (int p = 0; p < magnitude.length; p++) {
            magnitude[p] = Math.sqrt(vectors[3 * p] * vectors[3 * p] + vectors[3 * p + 1] * vectors[3 * p + 1]
                    + vectors[3 * p + 2] * vectors[3 * p + 2]);
        }
        return magnitude;
    }
}
