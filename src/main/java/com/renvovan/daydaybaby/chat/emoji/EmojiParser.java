/*
 * Turns bracketed emoji tokens such as [微笑] in text into centered image spans. A static table maps
 * each quoted token pattern to a drawable. addSmileys scans a Spannable for every pattern and
 * attaches sized image spans, and the getSmiledText overloads either edit a given Spannable in
 * place or wrap plain text in a new one first. One overload can also put a space before each
 * token, via insertSpaces, before the spans are added. The only state is the static table, which
 * is filled once when the class loads and only read afterwards.
 */
package com.renvovan.daydaybaby.chat.emoji;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;

import com.renvovan.daydaybaby.chat.R;
import com.renvovan.daydaybaby.common.utils.AppUtils;
import com.renvovan.daydaybaby.common.ui.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("UseSparseArrays")
public class EmojiParser {
    /**
     * Shared factory used to wrap a plain CharSequence in a new Spannable, so spans are not set on
     * the caller's object.
     */
    static final Spannable.Factory factory = Spannable.Factory
            .getInstance();
    /**
     * Keys are compiled patterns, which compare by identity, so the map acts as a set of
     * token-to-resource pairs with no fixed iteration order.
     */
    private static final Map<Pattern, Integer> patterns = new HashMap<Pattern, Integer>();

    static {
        addPattern(patterns, "[微笑]", R.drawable.ee_1);
        addPattern(patterns, "[委屈]", R.drawable.ee_2);
        addPattern(patterns, "[阴险]", R.drawable.ee_3);
        addPattern(patterns, "[no]", R.drawable.ee_4);
        addPattern(patterns, "[流泪]", R.drawable.ee_5);
        addPattern(patterns, "[大哭]", R.drawable.ee_6);
        addPattern(patterns, "[闭嘴]", R.drawable.ee_7);
        addPattern(patterns, "[哭闹]", R.drawable.ee_8);
        addPattern(patterns, "[爱心]", R.drawable.ee_9);
        addPattern(patterns, "[呲牙]", R.drawable.ee_10);
        addPattern(patterns, "[衰]", R.drawable.ee_11);
        addPattern(patterns, "[晕]", R.drawable.ee_12);
        addPattern(patterns, "[得意]", R.drawable.ee_13);
        addPattern(patterns, "[可爱]", R.drawable.ee_14);
        addPattern(patterns, "[疑问]", R.drawable.ee_15);
        addPattern(patterns, "[飞吻]", R.drawable.ee_16);
        addPattern(patterns, "[可怜]", R.drawable.ee_17);
        addPattern(patterns, "[偷笑]", R.drawable.ee_18);
        addPattern(patterns, "[调皮]", R.drawable.ee_19);
        addPattern(patterns, "[坏笑]", R.drawable.ee_20);
        addPattern(patterns, "[花痴]", R.drawable.ee_21);
        addPattern(patterns, "[发呆]", R.drawable.ee_22);
        addPattern(patterns, "[惊呆]", R.drawable.ee_23);
        addPattern(patterns, "[思考]", R.drawable.ee_24);
        addPattern(patterns, "[汗]", R.drawable.ee_25);
        addPattern(patterns, "[不满]", R.drawable.ee_26);
        addPattern(patterns, "[抠鼻]", R.drawable.ee_27);
        addPattern(patterns, "[打哈欠]", R.drawable.ee_28);
        addPattern(patterns, "[悲伤]", R.drawable.ee_29);
        addPattern(patterns, "[烧高香]", R.drawable.ee_30);
        addPattern(patterns, "[哭笑不得]", R.drawable.ee_31);
        addPattern(patterns, "[黑线]", R.drawable.ee_32);
        addPattern(patterns, "[赞叹]", R.drawable.ee_33);
        addPattern(patterns, "[兴奋]", R.drawable.ee_34);
        addPattern(patterns, "[感激]", R.drawable.ee_35);
        addPattern(patterns, "[咒骂]", R.drawable.ee_36);
        addPattern(patterns, "[憨笑]", R.drawable.ee_37);
        addPattern(patterns, "[强]", R.drawable.ee_38);
        addPattern(patterns, "[ok]", R.drawable.ee_39);
        addPattern(patterns, "[鄙视]", R.drawable.ee_40);
    }

    private static void addPattern(Map<Pattern, Integer> map, String smile,
                                   int resource) {
        // Quoting makes the brackets literal; unquoted, "[微笑]" would be a character class matching
        // either single character.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * Returns true when at least one span was set. Matches are handled pattern by pattern in map
     * order, and each match's range is checked against the CenteredImageSpans already overlapping
     * it.
     */
    public static boolean addSmileys(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : patterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // An existing span that lies wholly inside the match is removed so the new one
                // replaces it, so a repeated call on the same Spannable re-creates spans instead
                // of stacking them. A span that reaches outside the match stops this match from
                // getting an image.
                for (CenteredImageSpan span : spannable.getSpans(
                        matcher.start(), matcher.end(), CenteredImageSpan.class)
                        ) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }

                if (set) {
                    hasChanges = true;
                    Drawable d = context.getResources().getDrawable(
                            entry.getValue());
                    // Every emoji is drawn 20 dp wide and 19 dp high, whatever the drawable's own
                    // size.
                    d.setBounds(
                            0,
                            0,

                            AppUtils.dpToPx(context, 20),
                            AppUtils.dpToPx(context, 19)
                    );
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the token out of
                    // the image span.
                    spannable.setSpan(new CenteredImageSpan(d), matcher.start(),
                            matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return hasChanges;
    }

    /**
     * Adds spans directly to the given Spannable and returns that same object.
     */
    public static Spannable getSmiledText(Context context, Spannable spannable) {
        addSmileys(context, spannable);
        return spannable;
    }

    /**
     * Wraps the text in a new Spannable first, so the argument itself gets no spans.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = factory.newSpannable(text);
        addSmileys(context, spannable);
        return spannable;
    }

    public static Spannable getSmiledText(Context context, CharSequence text, boolean isInsertBlank) {
        Spannable spannable;
        // With isInsertBlank the spaces go into the plain text before wrapping, so spans are
        // matched against the spaced text.
        if (isInsertBlank) {
            spannable = factory.newSpannable(
                    EmojiParser.insertSpaces(text));
        } else {
            spannable = factory.newSpannable(text);
        }
        addSmileys(context, spannable);

        return spannable;
    }

    /**
     * insert blank space between text and emoji
     */
    private static CharSequence insertSpaces(CharSequence text) {

        // Null or empty input yields an empty string rather than null.
        if (TextUtils.isEmpty(text)) {
            return "";
        }


        StringBuilder sb = new StringBuilder(text);

        // Start indices are gathered from the unmodified text for every pattern.
        List<Integer> positions = new ArrayList<Integer>();
        for (Map.Entry<Pattern, Integer> entry : patterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(text);
            while (matcher.find()) {
                positions.add(matcher.start());
            }
        }

        // Sorting is needed because the map yields patterns in arbitrary order, while the backward
        // insertion below relies on ascending positions.
        Collections.sort(positions, new PositionComparator());

        // Inserting from the last position backwards keeps earlier recorded indices valid. For
        // example, "a[ok]b[ok]" becomes "a [ok]b [ok]". A token at index 0, or one already preceded
        // by a space, gets no space.
        for (int i = positions.size() - 1; i >= 0; i--) {
            int index = positions.get(i);
            if (index != 0 && sb.charAt(index - 1) != ' ') {
                sb.insert(index, " ");
            }
        }
        return sb.toString();
    }

}
