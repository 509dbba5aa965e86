package llnl.visit;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Not a class of the outside package: draws the stand-in viewer's window picture (ViewerMethods
 * uses it). The picture is WIDTH x HEIGHT pixels: the background and the file's name on top, the
 * plots in the data's extent fitted to the window (the grid's first z layer, seen from above, x to
 * the right and y up), a legend for each plot on the right, and the axes with the extents around
 * the data. The plots it draws:
 * <ul>
 * <li>Pseudocolor: the scalar's value at each pixel, interpolated between the grid points, in the
 * colors of the color table from its least to its greatest value;</li>
 * <li>Contour: lines at ten values evenly between the scalar's least and greatest, each in its
 * color of the color table;</li>
 * <li>Mesh: the grid lines;</li>
 * <li>Vector: an arrow at the grid points (at most about 20 along a side), as long and as colored
 * as the vector's magnitude.</li>
 * </ul>
 */
class PlotRenderer {

    /** The picture's size. */
    static final int WIDTH = 640, HEIGHT = 480;

    /** The number of contour levels. */
    private static final int LEVELS = 10;

    /** The continuous color tables by name, each from the least value to the greatest. */
    private static final Map<String, Color[]> TABLES = new LinkedHashMap<String, Color[]>();

    static {
        TABLES.put("hot", new Color[] {Color.BLUE, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED});
        TABLES.put("rainbow", new Color[] {Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN,
                Color.YELLOW, Color.RED});
    }

    /** The color table a new viewer window draws with. */
    static final String DEFAULT_TABLE = "hot";

    private final LegacyVtkFile file;
    private final Color[] table;
    private final Graphics2D g;
    private final BufferedImage image;
    private Rectangle area;
    private double x0, x1, y0, y1, scale;
    private int legends;

    private PlotRenderer(LegacyVtkFile file, String tableName) {
        this.file = file;
        table = TABLES.get(tableName);
        image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /**
     * Tells whether a continuous color table of that name exists.
     */
    static boolean hasTable(String name) {
        return TABLES.containsKey(name);
    }

    /**
     * Draws the window.
     *
     * @param file the open data file, or null for an empty window
     * @param plots the plots, each a plot name and a variable name
     * @param annotation the annotation settings
     * @param tableName the name of the color table
     * @return the picture
     */
    static BufferedImage draw(LegacyVtkFile file, List<String[]> plots, AnnotationAttributes annotation,
            String tableName) {
        PlotRenderer renderer = new PlotRenderer(file, tableName);
        renderer.draw(plots, annotation);
        renderer.g.dispose();
        return renderer.image;
    }

    private void draw(List<String[]> plots, AnnotationAttributes annotation) {
        if (annotation.backgroundMode == 0) {
            g.setColor(annotation.backgroundColor);
        } else {
            g.setPaint(new GradientPaint(0, 0, annotation.gradientColor1, 0, HEIGHT, annotation.gradientColor2));
        }
        g.fillRect(0, 0, WIDTH, HEIGHT);
        if (file == null) {
            return;
        }
        Color foreground = annotation.foregroundColor;
        g.setColor(foreground);
        g.drawString("DB: " + new File(file.path).getName(), 10, 20);

        // The view: the data's extent, as large as fits left of the legends, centered there.
        x0 = file.x[0];
        x1 = file.x[file.nx - 1];
        y0 = file.y[0];
        y1 = file.y[file.ny - 1];
        double width = x1 > x0 ? x1 - x0 : 1;
        double height = y1 > y0 ? y1 - y0 : 1;
        int left = 70, top = 50, right = 150, bottom = 50;
        int w = WIDTH - left - right, h = HEIGHT - top - bottom;
        scale = Math.min(w / width, h / height);
        int pw = (int) Math.round(width * scale), ph = (int) Math.round(height * scale);
        area = new Rectangle(left + (w - pw) / 2, top + (h - ph) / 2, pw, ph);

        for (String[] plot : plots) {
            String name = plot[0], var = plot[1];
            if (name.equals("Pseudocolor")) {
                double[] range = range(file.scalars.get(var));
                pseudocolor(file.scalars.get(var), range);
                legend(name, var, range, foreground);
            } else if (name.equals("Contour")) {
                double[] range = range(file.scalars.get(var));
                contour(file.scalars.get(var), range);
                legend(name, var, range, foreground);
            } else if (name.equals("Mesh")) {
                mesh(foreground);
                legend(name, var, null, foreground);
            } else if (name.equals("Vector")) {
                double[] magnitude = magnitude(file.vectors.get(var));
                double[] range = range(magnitude);
                vector(file.vectors.get(var), magnitude, range);
                legend(name, var, range, foreground);
            }
        }

        if (annotation.axes3D.visible) {
            g.setColor(foreground);
            g.setStroke(new BasicStroke(1));
            g.drawRect(area.x, area.y, area.width, area.height);
            g.drawString(format(x0), area.x, area.y + area.height + 16);
            String right1 = format(x1);
            g.drawString(right1, area.x + area.width - g.getFontMetrics().stringWidth(right1), area.y + area.height + 16);
            g.drawString("X", area.x + area.width / 2, area.y + area.height + 32);
            String bottom1 = format(y0), top1 = format(y1);
            g.drawString(bottom1, area.x - 6 - g.getFontMetrics().stringWidth(bottom1), area.y + area.height);
            g.drawString(top1, area.x - 6 - g.getFontMetrics().stringWidth(top1), area.y + 12);
            g.drawString("Y", area.x - 20, area.y + area.height / 2);
        }
    }

    private void pseudocolor(double[] values, double[] range) {
        for (int py = area.y; py < area.y + area.height; py++) {
            for (int px = area.x; px < area.x + area.width; px++) {
                double value = sample(values, px, py);
                image.setRGB(px, py, color((value - range[0]) / (range[1] - range[0])).getRGB());
            }
        }
    }

    private void contour(double[] values, double[] range) {
        // Each pixel gets the number of levels at or below its value; a line runs where that
        // number changes from a pixel to its right or lower neighbour.
        int[][] band = new int[area.height + 1][area.width + 1];
        for (int r = 0; r <= area.height; r++) {
            for (int c = 0; c <= area.width; c++) {
                double t = (sample(values, area.x + c, area.y + r) - range[0]) / (range[1] - range[0]);
                band[r][c] = Math.max(0, Math.min(LEVELS, (int) Math.floor(t * (LEVELS + 1))));
            }
        }
        for (int r = 0; r < area.height; r++) {
            for (int c = 0; c < area.width; c++) {
                int level = Math.max(band[r][c], Math.max(band[r][c + 1], band[r + 1][c]));
                if (level != Math.min(band[r][c], Math.min(band[r][c + 1], band[r + 1][c]))) {
                    image.setRGB(area.x + c, area.y + r, color(level / (double) (LEVELS + 1)).getRGB());
                }
            }
        }
    }

    private void mesh(Color foreground) {
        g.setColor(foreground);
        g.setStroke(new BasicStroke(1));
        for (double x : file.x) {
            int px = screenX(x);
            g.drawLine(px, area.y, px, area.y + area.height);
        }
        for (double y : file.y) {
            int py = screenY(y);
            g.drawLine(area.x, py, area.x + area.width, py);
        }
    }

    private void vector(double[] values, double[] magnitude, double[] range) {
        int stride = Math.max(1, (Math.max(file.nx, file.ny) + 19) / 20);
        double cell = Math.min(area.width / (double) Math.max(1, file.nx - 1),
                area.height / (double) Math.max(1, file.ny - 1));
        double longest = 0.9 * stride * cell;
        g.setStroke(new BasicStroke(1.5f));
        for (int j = 0; j < file.ny; j += stride) {
            for (int i = 0; i < file.nx; i += stride) {
                int p = file.index(i, j, 0);
                if (magnitude[p] == 0) {
                    continue;
                }
                double length = longest * magnitude[p] / range[1];
                double dx = values[3 * p] / magnitude[p] * length;
                double dy = -values[3 * p + 1] / magnitude[p] * length;
                int sx = screenX(file.x[i]), sy = screenY(file.y[j]);
                int ex = (int) Math.round(sx + dx), ey = (int) Math.round(sy + dy);
                g.setColor(color((magnitude[p] - range[0]) / (range[1] - range[0])));
                g.drawLine(sx, sy, ex, ey);
                double angle = Math.atan2(dy, dx);
                double head = Math.max(3, 0.3 * length);
                for (double side : new double[] {-0.45, 0.45}) {
                    g.drawLine(ex, ey, (int) Math.round(ex - head * Math.cos(angle + side)),
                            (int) Math.round(ey - head * Math.sin(angle + side)));
                }
            }
        }
    }

    /**
     * Draws a plot's legend: its name and variable, and for a range a color bar with the least
     * and greatest values.
     */
    private void legend(String name, String var, double[] range, Color foreground) {
        int lx = WIDTH - 130, ly = 50 + legends * 200;
        legends++;
        g.setColor(foreground);
        g.drawString(name, lx, ly);
        g.drawString("Var: " + var, lx, ly + 16);
        if (range == null) {
            return;
        }
        int barTop = ly + 30, barHeight = 140;
        for (int r = 0; r < barHeight; r++) {
            g.setColor(color(1 - r / (double) (barHeight - 1)));
            g.drawLine(lx, barTop + r, lx + 20, barTop + r);
        }
        g.setColor(foreground);
        g.setStroke(new BasicStroke(1));
        g.drawRect(lx, barTop, 20, barHeight);
        g.drawString("Max: " + format(range[1]), lx + 26, barTop + 10);
        g.drawString("Min: " + format(range[0]), lx + 26, barTop + barHeight);
    }

    /**
     * Returns the value at a pixel, interpolated between the four grid points around it.
     */
    private double sample(double[] values, int px, int py) {
        double x = x0 + (px - area.x + 0.5) / scale;
        double y = y1 - (py - area.y + 0.5) / scale;
        int i = cell(file.x, x), j = cell(file.y, y);
        int i1 = Math.min(i + 1, file.nx - 1), j1 = Math.min(j + 1, file.ny - 1);
        double tx = i1 > i ? clamp((x - file.x[i]) / (file.x[i1] - file.x[i])) : 0;
        double ty = j1 > j ? clamp((y - file.y[j]) / (file.y[j1] - file.y[j])) : 0;
        double bottom = values[file.index(i, j, 0)] * (1 - tx) + values[file.index(i1, j, 0)] * tx;
        double top = values[file.index(i, j1, 0)] * (1 - tx) + values[file.index(i1, j1, 0)] * tx;
        return bottom * (1 - ty) + top * ty;
    }

    /** The index of the grid interval holding t. */
    private static int cell(double[] coordinates, double t) {
        int i = Arrays.binarySearch(coordinates, t);
        if (i < 0) {
            i = -i - 2;
        }
        return Math.max(0, Math.min(i, coordinates.length - 2));
    }

    /**
     * Returns the least and greatest value in the first z layer; the greatest is made larger than
     * the least when they are equal.
     */
    private double[] range(double[] values) {
        double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
        for (int p = 0; p < file.nx * file.ny; p++) {
            min = Math.min(min, values[p]);
            max = Math.max(max, values[p]);
        }
        return new double[] {min, max > min ? max : min + 1};
    }

    private double[] magnitude(double[] vectors) {
        double[] magnitude = new double[vectors.length / 3];
        for (int p = 0; p < magnitude.length; p++) {
            magnitude[p] = Math.sqrt(vectors[3 * p] * vectors[3 * p] + vectors[3 * p + 1] * vectors[3 * p + 1]
                    + vectors[3 * p + 2] * vectors[3 * p + 2]);
        }
        return magnitude;
    }

    /** The color of the color table at t, from 0 (least) to 1 (greatest). */
    private Color color(double t) {
        double at = clamp(t) * (table.length - 1);
        int k = Math.min((int) at, table.length - 2);
        double f = at - k;
        Color a = table[k], b = table[k + 1];
        return new Color((int) Math.round(a.getRed() + f * (b.getRed() - a.getRed())),
                (int) Math.round(a.getGreen() + f * (b.getGreen() - a.getGreen())),
                (int) Math.round(a.getBlue() + f * (b.getBlue() - a.getBlue())));
    }

    private int screenX(double x) {
        return (int) Math.round(area.x + (x - x0) * scale);
    }

    private int screenY(double y) {
        return (int) Math.round(area.y + (y1 - y) * scale);
    }

    private static double clamp(double t) {
        return Math.max(0, Math.min(1, t));
    }

    private static String format(double value) {
        return String.format("%.4g", value);
    }
}
