/*
 * Subclasses the AndroidX FileProvider unchanged, under the app's own package.
 */
package com.mimelix.coloring.princess;

public class FileProvider extends androidx.core.content.FileProvider {
}
