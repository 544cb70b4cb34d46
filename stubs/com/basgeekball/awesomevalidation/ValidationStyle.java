/*
 * Stand-in for the AwesomeValidation library's ValidationStyle, which no registry here serves.
 * Only the style that the app uses.
 */
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC
}
