// Stand-in for the ShowCaseView library (com.github.mreram:showcaseview, JitPack, not served
// here): where the guide message sits across the target: aligned to its right edge (auto) or
// centred on it.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto, center
}
