/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.telsalor.brainzorg.Model;

public class InsertCurriculam {
}
