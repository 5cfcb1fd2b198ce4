// Stand-in for the ShowCaseView library: the mark drawn on the target: a ring (circle), a
// triangle pointing at it (arrow), or nothing (none).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType {
    circle, arrow, none
}
