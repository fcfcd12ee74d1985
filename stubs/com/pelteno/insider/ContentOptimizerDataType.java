// Stand-in for the native SDK, com.pelteno.insider: the kind of content a value is held under.
// The bridge's client index is the position in this enum.
package com.pelteno.insider;

public enum ContentOptimizerDataType {
    ELEMENT, CONTENT
}
