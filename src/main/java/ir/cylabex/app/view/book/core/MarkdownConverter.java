/*
 * Converts a book page's HTML body and optional HTML footer into Markdown text. convert is the
 * only public entry point. When a footer is given, it first normalizes the body with
 * primeCheckInput and the footer with primeCheckFooter. It then turns title spans into headings
 * and footnote-number spans into [^n] references, and appends the footer as [^n]: definitions
 * built by convertFooter. The steps are linked by markup: cleanup produces <span class="foot">
 * (n). spans and <span class="footnum"> «n»</span> marks, the exact forms the later regexes match.
 */
package ir.cylabex.app.view.book.core;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * This class converts HTML format of book pages to Markdown format
 */
public final class MarkdownConverter {

    /**
     * Shared instance; the class keeps no fields, and the private constructor keeps this the only
     * instance.
     */
    public static final MarkdownConverter INSTANCE = new MarkdownConverter();

    private MarkdownConverter() {

    }

    /**
     * Builds the footnote definitions block from a footer already reshaped by primeCheckFooter,
     * one "[^n]: text" line per footnote.
     */
    private String convertFooter(String footer) {

        String result = footer;
        // Line breaks and <br/> are removed so that span boundaries are the only separators left
        // for the split below.
        result = new Regex("\n").replace(result, "");
        result = new Regex("\r").replace(result, "");
        result = new Regex("<br/>").replace(result, "");

        //repair broken tags
        List<String> spanList = new ArrayList<>();
        // Splitting at "</span><span" cuts both tags, so each piece gets its lost half back:
        // "<span a>x</span><span b>y</span>" splits into "<span a>x" and " b>y</span>", which are
        // repaired to "<span a>x</span>" and "<span b>y</span>".
        for (String line : StringsKt.split(result, new String[]{"</span><span"}, false, 0)) {
            String temp = line;
            if (!StringsKt.startsWith(temp, "<span", false)) {
                temp = "<span" + temp;
            }

            if (!StringsKt.endsWith(temp, "</span>", false)) {
                temp += "</span>";
            }

            spanList.add(temp);
        }

        //groups
        List<List<String>> groups = new ArrayList<>();
        List<String> group = new ArrayList<>();
        // A foot span whose text starts with "(n).", optionally after one whitespace character as
        // primeCheckFooter inserts, opens a new footnote; any other piece continues the current
        // one.
        Pattern pattern = Pattern.compile("(<span class=\"foot\">\\(\\d+\\)\\..*?</span>|<span class=\"foot\">\\s\\(\\d+\\)\\..*?</span>)", Pattern.MULTILINE);
        for (String line : spanList) {
            Matcher matcher = pattern.matcher(line);
            // matches() needs the whole piece to fit, so a "(n)." in the middle of a span does not
            // start a new group.
            if (matcher.matches()) {
                if (!group.isEmpty()) groups.add(group);
                //new Group
                group = new ArrayList<>();
                // Tags are stripped to plain text, and pieces of one character or less are
                // dropped.
                String str = new Regex("<span.*?>").replace(line, "");
                str = new Regex("</span>").replace(str, "");

                //skip too short entries
                if (str.length() > 1) {
                    group.add(str);
                }
            } else {
                String str = new Regex("<span.*?>").replace(line, "");
                str = new Regex("</span>").replace(str, "");

                //skip too short entries
                if (str.length() > 1) {
                    group.add(str);
                }
            }
        }

        // The loop only closes a group when the next footnote starts, so the last open group is
        // flushed here.
        if (!group.isEmpty()) groups.add(group);

        List<Pair<String, String>> footnotes = new ArrayList<>();
        for (List<String> g : groups) {
            // Example: key " (1).Text" gives dotIndex 3; the digits of " (1)" give index "1", and
            // substring(5) leaves "Text".
            String key = g.get(0);
            int dotIndex = StringsKt.indexOf(key, ").", 0, false);
            String index = new Regex("[^0-9]").replace(key.subSequence(0, dotIndex + 1), "");
            key = key.substring(dotIndex + 2);
            StringBuilder footnoteFull = new StringBuilder();
            footnoteFull.append(key);
            // Continuation lines are joined with " - ": group ["(2).A", "B", "C"] yields "A - B -
            // C". The leading separator is skipped when the head text is blank.
            if (g.size() > 1) {
                if (!StringsKt.isBlank(footnoteFull)) footnoteFull.append(" - ");
                for (int i = 1; i < g.size(); i++) {
                    footnoteFull.append(g.get(i));
                    if (i != g.size() - 1) {
                        footnoteFull.append(" - ");
                    }
                }
            }

            footnotes.add(new Pair<>(index, footnoteFull.toString()));
        }

        StringBuilder builder = new StringBuilder();
        for (Pair<String, String> pair : footnotes) {
            // Each definition starts on a new line, and its number matches the [^n] references
            // that convert puts into the body.
            String format = String.format(Locale.getDefault(), "\n[^%s]: %s", Arrays.copyOf(new Object[]{pair.getFirst(), pair.getSecond()}, 2));
            builder.append(format);
        }

        String finalBuilder = builder.toString();
        return finalBuilder;
    }

    /**
     * Reshapes an HTML footer into one foot span per paragraph or line. Null or blank input is
     * returned as it is.
     */
    private String primeCheckFooter(String footer) {
        String temp = footer;
        if (footer != null && !StringsKt.isBlank(footer)) {
            // The loop runs once per "</p>". Each pass takes the first "<p...>" opening tag and
            // replaces every identical copy with a foot span opening. A bare "<p>" yields empty
            // attribute text and is left untouched.
            int releases = StringUtils.countMatches(footer, "</p>");
            int j = 1;
            if (1 <= releases) {
                while (true) {
                    String text = StringUtils.substringBetween(temp, "<p", ">");
                    if (!(text == null || text.length() == 0)) {
                        String lastReplace = temp;
                        String nextReplace = StringsKt.replace(lastReplace, "<p" + text + ">", "<span class=\"foot\"> ", false);
                        lastReplace = nextReplace;
                        temp = StringsKt.replace(lastReplace, "<br />", "</span><span class=\"foot\"> ", false);
                        lastReplace = temp;
                        temp = StringsKt.replace(lastReplace, "</p>", "</span>", false);
                        lastReplace = temp;
                        temp = StringsKt.replace(lastReplace, ")", ").", false);
                    }
                    if (j == releases) {
                        break;
                    } else {
                        ++j;
                    }
                }
            }
        } else {
            return footer;
        }

        // If no ")." exists anywhere, a dot is added after every ")", because convertFooter finds
        // each footnote number by looking for ")." in its head.
        if (!StringsKt.contains(temp, ").", false))
            temp = StringsKt.replace(temp, ")", ").", false);
        return temp;
    }

    /**
     * Flattens paragraphs into <br/> breaks, unwraps quran spans and turns «n» entity marks into
     * footnum spans for convert.
     */
    private String primeCheckInput(String text) {
        String temp = text;
        // Paragraph tags become <br/>, which convert later turns into a justified line break.
        int releases = StringUtils.countMatches(text, "</p>");
        int i = 1;
        if (1 <= releases) {
            while (true) {

                String textt = StringUtils.substringBetween(temp, "<p", ">");
                if (!(textt == null || textt.length() == 0)) {
                    String lastReplace = StringsKt.replace(temp, "<p" + textt + ">", "<br/>", false);
                    temp = StringsKt.replace(lastReplace, "</p>", "<br/>", false);
                }
                if (i == releases) {
                    break;
                } else {
                    ++i;
                }
            }
        }

        // Each pass removes the first remaining quran span, and any identical copies, keeping only
        // its inner text.
        releases = StringUtils.countMatches(temp, "<span class=\"quran\">");
        i = 1;
        if (1 <= releases) {
            while (true) {
                String quranTag = StringUtils.substringBetween(temp, "<span class=\"quran\">", "</span>");
                if (!(quranTag == null || quranTag.length() == 0)) {
                    String replaced = StringsKt.replace(temp, "<span class=\"quran\">" + quranTag + "</span>", quranTag, false);
                    temp = replaced;
                }
                if (i == releases) {
                    break;
                } else {
                    ++i;
                }
            }
        }

        // Only the HTML entity forms for numbers 1 to 9 are rewritten, with the leading space that
        // convert's footnum pattern requires; larger numbers stay as entities.
        text = StringsKt.replace(temp, "&laquo;1&raquo;", "<span class=\"footnum\"> «1»</span>", false);
        text = StringsKt.replace(text, "&laquo;2&raquo;", "<span class=\"footnum\"> «2»</span>", false);
        text = StringsKt.replace(text, "&laquo;3&raquo;", "<span class=\"footnum\"> «3»</span>", false);
        text = StringsKt.replace(text, "&laquo;4&raquo;", "<span class=\"footnum\"> «4»</span>", false);
        text = StringsKt.replace(text, "&laquo;5&raquo;", "<span class=\"footnum\"> «5»</span>", false);
        text = StringsKt.replace(text, "&laquo;6&raquo;", "<span class=\"footnum\"> «6»</span>", false);
        text = StringsKt.replace(text, "&laquo;7&raquo;", "<span class=\"footnum\"> «7»</span>", false);
        text = StringsKt.replace(text, "&laquo;8&raquo;", "<span class=\"footnum\"> «8»</span>", false);
        text = StringsKt.replace(text, "&laquo;9&raquo;", "<span class=\"footnum\"> «9»</span>", false);
        return text;
    }

    /**
     * Both cleanup passes run only for a non-empty footer. The definitions block is appended
     * whenever footer is non-null, so an empty footer still adds a trailing newline.
     */
    public final String convert(String textt, String footer) {
        String tempFooter = footer;
        String temp = "";
        if (!(footer == null || footer.length() == 0)) {
            temp = this.primeCheckInput(textt);
            tempFooter = this.primeCheckFooter(footer);
        } else {
            temp = textt;
        }

        // DOTALL lets a title span cover several lines: <span class="title">Intro</span> becomes
        // "# Intro \r".
        Pattern patternTitle = Pattern.compile("<span class=\"title\">(.+?)</span>", Pattern.DOTALL);
        Matcher matcherTitle = patternTitle.matcher(temp);
        // The matcher scans the string as it was before any replacement, while each replace
        // rewrites every copy of that exact span in the current text.
        while (matcherTitle.find()) {
            String oldTitle = matcherTitle.group(0);
            temp = StringsKt.replace(temp, oldTitle, "# " + matcherTitle.group(1) + " \r", false);
        }

        ArrayList footnoteIndex = new ArrayList();
        Map occurrenceMap = new HashMap();
        // Example: <span class="footnum"> «3»</span> is stored under key 3 and then replaced
        // everywhere by "[^3]". Keying by number means a repeated mark is handled once.
        Pattern pattern = Pattern.compile("<span class=\"footnum\">\\s«\\d+»</span>", Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(temp);
        while (matcher.find()) {
            String init = matcher.group();
            String find = new Regex("[^0-9]").replace(init, "");
            footnoteIndex.add(find);
            occurrenceMap.put(Integer.parseInt(find), init);
        }

        Set occurrenceSet = occurrenceMap.entrySet();
        for (Object element : occurrenceSet) {
            Map.Entry entry = (Map.Entry) element;
            String it = "[^" + ((Number) entry.getKey()).intValue() + "]";
            temp = StringsKt.replace(temp, (String) entry.getValue(), it, false);
        }

        // A newline is added after each "</p>", and each "<br/>" becomes " { .text-justify }" plus
        // a newline.
        String paragraphs = (new Regex("</p>")).replace(temp, "</p>\n");
        temp = (new Regex("<br/>")).replace(paragraphs, " { .text-justify }\n");
        paragraphs = temp;
        if (footer != null) {
            return Intrinsics.stringPlus(Intrinsics.stringPlus(temp, "\n"), INSTANCE.convertFooter(tempFooter));
        } else {
            return paragraphs;
        }
    }
}
