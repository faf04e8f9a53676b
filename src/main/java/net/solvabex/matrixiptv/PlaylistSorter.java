/*
 * Declares a public class with no fields or methods.
 */
package net.solvabex.matrixiptv;

public class PlaylistSorter {
}
