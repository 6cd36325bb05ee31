/*
 * Declares an empty package-private class with no fields or methods.
 */
package syvodex.lib.math.optimization.linearprogramming;

class LinearProgramming$1 {
}
