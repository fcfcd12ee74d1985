// Stand-in for the native SDK, com.pelteno.insider: the user's gender.
package com.pelteno.insider;

public enum InsiderGender {
    MALE, FEMALE, OTHER
}
