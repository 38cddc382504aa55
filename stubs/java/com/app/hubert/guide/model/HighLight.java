// Stand-in for the huburt NewbieGuide library (not served by any registry): highlight shapes.
package com.app.hubert.guide.model;

public final class HighLight {
    public enum Shape { RECTANGLE }
}
