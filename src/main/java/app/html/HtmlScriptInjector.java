/*
 * Wraps a script in a script tag and inserts it into an HTML string. It first records the span of
 * every HTML comment, then tries the ScriptPlacement patterns in a fixed order, each placing the
 * tag after an opening match or before a closing match, and passes the comment spans to each
 * attempt. It stops at the first attempt that succeeds and returns the built string; if none
 * succeeds, the tag is put before the whole document.
 */
package app.html;

import androidx.media3.common.util.h_2;

import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class HtmlScriptInjector {
  public static final InjectionSettings HELPER = new InjectionSettings();

  public static String inject(String script, String html) {
    Pattern primaryClose = ScriptPlacement.PRIMARY_CLOSE;
    String jsScript = "<script type=\"text/javascript\">" + script + "</script>";

    d_2.b(html, "HTML is null or empty");

    int htmlLength = html.length();
    int endOfCommentIndex = 0;
    int startOfCommentIndex = 0;
    List<int[]> comments = new ArrayList<>();
    // Each span runs from the start of "<!--" to the index of "-->", and the search resumes three
    // characters later; for "a<!--x-->b" the span is [1, 6] and scanning resumes at 9.
    while (endOfCommentIndex < htmlLength) {
      startOfCommentIndex = html.indexOf("<!--", endOfCommentIndex);
      if (startOfCommentIndex >= 0) {
        endOfCommentIndex = html.indexOf("-->", startOfCommentIndex);
        if (endOfCommentIndex >= 0) {
          comments.add(new int[]{startOfCommentIndex, endOfCommentIndex});
          endOfCommentIndex += 3;
        } else {
          // An unclosed comment runs to the end of the HTML and ends the scan.
          comments.add(new int[]{startOfCommentIndex, htmlLength});
          break;
        }
      } else {
        break;
      }
    }
    int[][] comments2 =  comments.toArray(new int[0][0]);

    StringBuilder html2 = new StringBuilder(h_2.d(html.length(), 16, jsScript));
    // The do/while(false) lets each successful attempt break to the shared return; the order sets
    // precedence, going from primary to secondary to tertiary patterns and ending with the
    // fallback close.
    do {
      if (ScriptPlacement.insertAfter(html, html2, ScriptPlacement.PRIMARY_OPEN, jsScript, comments2)) {
        break;
      }
      if (ScriptPlacement.insertBefore(html, html2, ScriptPlacement.PRIMARY_CLOSE, jsScript, comments2)) {
        break;
      }
      if (ScriptPlacement.insertAfter(html, html2, ScriptPlacement.SECONDARY_OPEN, jsScript, comments2)) {
        break;
      }
      if (ScriptPlacement.insertBefore(html, html2, ScriptPlacement.SECONDARY_CLOSE, jsScript, comments2)) {
        break;
      }
      if (ScriptPlacement.insertAfter(html, html2, ScriptPlacement.TERTIARY_OPEN, jsScript, comments2)) {
        break;
      }
      if (ScriptPlacement.insertBefore(html, html2, ScriptPlacement.TERTIARY_CLOSE, jsScript, comments2)) {
        break;
      }
      if (ScriptPlacement.insertBefore(html, html2, ScriptPlacement.FALLBACK_CLOSE, jsScript, comments2)) {
        break;
      }

      // No pattern matched, so the tag is prepended and the builder is discarded.
      return jsScript.concat(html);
    } while (false);

    return html2.toString();
  }
}
