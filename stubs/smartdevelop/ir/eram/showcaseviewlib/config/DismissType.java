// Stand-in for the ShowCaseView library: which touch dismisses the guide: one outside the message
// (outside), any touch (anywhere), one on the target (targetView) or one on the message (selfView).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    outside, anywhere, targetView, selfView
}
