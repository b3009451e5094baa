package com.mimelix.coloring.princess;

import java.util.ArrayDeque;

/**
 * Bucket fill on {@link MyConstant#pixelColors} in place, a row of
 * {@link MyConstant#maxBitmapWidth} pixels at a time: every pixel joined to the start whose
 * colour lies within the tolerance of the target colour on each channel takes the fill colour,
 * or, while a pattern or glitter is chosen, the pattern's pixel at (x % PP_WIDTH, y % PP_HEIGHT).
 */
public class QueueLinearFloodFiller {
    private final int targetColor;
    private final int fillColor;
    private int tolerance;

    public QueueLinearFloodFiller(int targetColor, int fillColor) {
        this.targetColor = targetColor;
        this.fillColor = fillColor;
    }

    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }

    private boolean matches(int color) {
        return Math.abs(((color >> 16) & 0xFF) - ((targetColor >> 16) & 0xFF)) <= tolerance
                && Math.abs(((color >> 8) & 0xFF) - ((targetColor >> 8) & 0xFF)) <= tolerance
                && Math.abs((color & 0xFF) - (targetColor & 0xFF)) <= tolerance;
    }

    public void floodFill(int x, int y) {
        int[] pixels = MyConstant.pixelColors;
        int width = MyConstant.maxBitmapWidth;
        int height = MyConstant.maxBitmapHeight;
        if (pixels == null || x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pattern = null;
        if (DrawActivity.ispatternClicked && MyConstant.selectedPatternBitmap != null) {
            pattern = new int[MyConstant.PP_WIDTH * MyConstant.PP_HEIGHT];
            MyConstant.selectedPatternBitmap.getPixels(pattern, 0, MyConstant.PP_WIDTH, 0, 0, MyConstant.PP_WIDTH, MyConstant.PP_HEIGHT);
        }
        boolean[] done = new boolean[width * height];
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        queue.add(new int[]{x, y});
        while (!queue.isEmpty()) {
            int[] p = queue.poll();
            int row = p[1] * width;
            if (done[row + p[0]] || !matches(pixels[row + p[0]])) {
                continue;
            }
            int left = p[0];
            while (left > 0 && !done[row + left - 1] && matches(pixels[row + left - 1])) {
                left--;
            }
            int right = p[0];
            while (right < width - 1 && !done[row + right + 1] && matches(pixels[row + right + 1])) {
                right++;
            }
            for (int i = left; i <= right; i++) {
                pixels[row + i] = pattern == null ? fillColor
                        : pattern[(p[1] % MyConstant.PP_HEIGHT) * MyConstant.PP_WIDTH + i % MyConstant.PP_WIDTH];
                done[row + i] = true;
                if (p[1] > 0 && !done[row - width + i]) {
                    queue.add(new int[]{i, p[1] - 1});
                }
                if (p[1] < height - 1 && !done[row + width + i]) {
                    queue.add(new int[]{i, p[1] + 1});
                }
            }
        }
    }
}
