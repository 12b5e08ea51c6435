/*
 * Declares an empty package-private class with no fields or methods.
 */
package ppa;

class cbxExercicio {}
