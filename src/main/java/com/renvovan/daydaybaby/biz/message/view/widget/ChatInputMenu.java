/*
 * Builds the input bar and its two panels in code in the constructor; init then fills the emoji
 * panel and attaches every listener, so until init runs the buttons do nothing. init runs its body
 * only once. The emoji panel and the extend menu are never open together: each toggle first calls
 * hideExtendMenuContainer and then opens its own panel. A text watcher swaps the send button and
 * "+" as the field gains or loses text, and setVoiceMode swaps the text field and the speak
 * button.
 */
package com.renvovan.daydaybaby.biz.message.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.daydaybaby.R;
import com.renvovan.daydaybaby.biz.message.view.impl.ChatMessageAdapter;
import com.renvovan.daydaybaby.chat.adapter.EmojiAdapter;
import com.renvovan.daydaybaby.chat.domain.EaseEmojicon;
import com.renvovan.daydaybaby.chat.emoji.EmojiParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat input bar: voice/keyboard toggle, text field (or the "press to speak" button), emoji
 * toggle, "+" and send; below it the emoji panel or the extend menu ("+" items). Text is sent with
 * the send button; a small emoji is typed into the text, a big expression is sent at once; the
 * press-to-speak touches go to the listener.
 */
public class ChatInputMenu extends LinearLayout {

    /** emoji entry that deletes the character (or emoji) before the cursor */
    static final String DELETE_EXPRESSION = "delete_delete_expression";

    /** the default small emoji, the ones EmojiParser draws */
    static final EaseEmojicon[] DEFAULT_EMOJI = {
            new EaseEmojicon(R.drawable.ee_1, "[微笑]"),
            new EaseEmojicon(R.drawable.ee_2, "[委屈]"),
            new EaseEmojicon(R.drawable.ee_3, "[阴险]"),
            new EaseEmojicon(R.drawable.ee_4, "[no]"),
            new EaseEmojicon(R.drawable.ee_5, "[流泪]"),
            new EaseEmojicon(R.drawable.ee_6, "[大哭]"),
            new EaseEmojicon(R.drawable.ee_7, "[闭嘴]"),
            new EaseEmojicon(R.drawable.ee_8, "[哭闹]"),
            new EaseEmojicon(R.drawable.ee_9, "[爱心]"),
            new EaseEmojicon(R.drawable.ee_10, "[呲牙]"),
            new EaseEmojicon(R.drawable.ee_11, "[衰]"),
            new EaseEmojicon(R.drawable.ee_12, "[晕]"),
            new EaseEmojicon(R.drawable.ee_13, "[得意]"),
            new EaseEmojicon(R.drawable.ee_14, "[可爱]"),
            new EaseEmojicon(R.drawable.ee_15, "[疑问]"),
            new EaseEmojicon(R.drawable.ee_16, "[飞吻]"),
            new EaseEmojicon(R.drawable.ee_17, "[可怜]"),
            new EaseEmojicon(R.drawable.ee_18, "[偷笑]"),
            new EaseEmojicon(R.drawable.ee_19, "[调皮]"),
            new EaseEmojicon(R.drawable.ee_20, "[坏笑]"),
            new EaseEmojicon(R.drawable.ee_21, "[花痴]"),
            new EaseEmojicon(R.drawable.ee_22, "[发呆]"),
            new EaseEmojicon(R.drawable.ee_23, "[惊呆]"),
            new EaseEmojicon(R.drawable.ee_24, "[思考]"),
            new EaseEmojicon(R.drawable.ee_25, "[汗]"),
            new EaseEmojicon(R.drawable.ee_26, "[不满]"),
            new EaseEmojicon(R.drawable.ee_27, "[抠鼻]"),
            new EaseEmojicon(R.drawable.ee_28, "[打哈欠]"),
            new EaseEmojicon(R.drawable.ee_29, "[悲伤]"),
            new EaseEmojicon(R.drawable.ee_30, "[烧高香]"),
            new EaseEmojicon(R.drawable.ee_31, "[哭笑不得]"),
            new EaseEmojicon(R.drawable.ee_32, "[黑线]"),
            new EaseEmojicon(R.drawable.ee_33, "[赞叹]"),
            new EaseEmojicon(R.drawable.ee_34, "[兴奋]"),
            new EaseEmojicon(R.drawable.ee_35, "[感激]"),
            new EaseEmojicon(R.drawable.ee_36, "[咒骂]"),
            new EaseEmojicon(R.drawable.ee_37, "[憨笑]"),
            new EaseEmojicon(R.drawable.ee_38, "[强]"),
            new EaseEmojicon(R.drawable.ee_39, "[ok]"),
            new EaseEmojicon(R.drawable.ee_40, "[鄙视]")
    };

    /**
     * onVoiceTouch's result is the touch listener's result, so returning false on the first touch
     * stops the speak button from receiving the rest of that gesture.
     */
    public interface ChatInputMenuListener {
        /** the send button was pressed with this text */
        void onTextSend(String content);

        /** a touch on the "press to speak" button */
        boolean onVoiceTouch(View v, MotionEvent event);

        /** a big expression was chosen */
        void onEmojiSelected(EaseEmojicon emojicon);
    }

    /**
     * Created in buildViews and reached from the listeners that init attaches.
     */
    ImageView voiceToggle;
    EditText editText;
    TextView speakButton;
    ImageView emojiToggle;
    ImageView moreButton;
    Button sendButton;
    GridView emojiPanel;
    ChatExtendMenu extendMenu;

    /**
     * Null until setChatInputMenuListener is called; every use checks for null.
     */
    private ChatInputMenuListener listener;
    /**
     * Set only in init; while null, opening the input does not scroll the message list.
     */
    private ChatMessageAdapter messageAdapter;
    /**
     * Makes a second init a no-op; otherwise addTextChangedListener would add a second watcher and
     * the panel would get a new adapter.
     */
    private boolean inited;

    public ChatInputMenu(Context context) {
        this(context, null);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical: the bar on top, then the emoji panel and the extend menu beneath it.
        setOrientation(VERTICAL);
        buildViews(context);
    }

    /**
     * Children are added left to right in the order shown. The text field and the speak button
     * both take weight 1 and one of them is always hidden, so whichever is visible fills the space
     * between the icons.
     */
    private void buildViews(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(6);
        bar.setPadding(padding, padding, padding, padding);

        voiceToggle = new ImageView(context);
        voiceToggle.setImageResource(R.drawable.chat_voice_button);
        bar.addView(voiceToggle, new LayoutParams(dp(32), dp(32)));

        editText = new EditText(context);
        // Grows to four lines, then scrolls.
        editText.setMaxLines(4);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        speakButton = new TextView(context);
        speakButton.setText(R.string.button_pushtotalk);
        speakButton.setGravity(Gravity.CENTER);
        speakButton.setPadding(0, dp(8), 0, dp(8));
        speakButton.setBackgroundResource(R.drawable.chat_press_speak_btn);
        // Starts in text mode: speak button and send button hidden, "+" shown.
        speakButton.setVisibility(GONE);
        bar.addView(speakButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        emojiToggle = new ImageView(context);
        emojiToggle.setImageResource(R.drawable.chat_emoji_button);
        bar.addView(emojiToggle, new LayoutParams(dp(32), dp(32)));

        moreButton = new ImageView(context);
        moreButton.setImageResource(R.drawable.chat_more_button);
        bar.addView(moreButton, new LayoutParams(dp(32), dp(32)));

        sendButton = new Button(context);
        sendButton.setText(R.string.button_send);
        sendButton.setVisibility(GONE);
        bar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        emojiPanel = new GridView(context);
        // Seven columns in a fixed 200dp-high grid.
        emojiPanel.setNumColumns(7);
        emojiPanel.setVisibility(GONE);
        addView(emojiPanel, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));

        extendMenu = new ChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fills the emoji panel and wires the buttons.
     *
     * @param emojicons extra expressions shown after the default emoji (null: none)
     * @param adapter   the message list, moved to its end when the input opens
     */
    public void init(List<EaseEmojicon> emojicons, ChatMessageAdapter adapter) {
        if (inited) {
            return;
        }
        inited = true;
        messageAdapter = adapter;

        // Arrays.asList gives a fixed-size view, so it is copied before the extras and the delete
        // entry are added; this also leaves DEFAULT_EMOJI untouched. With no extras the list has
        // 40 defaults plus the delete entry, 41 in all.
        final List<EaseEmojicon> entries = new ArrayList<>(Arrays.asList(DEFAULT_EMOJI));
        if (emojicons != null) {
            entries.addAll(emojicons);
        }
        // The delete entry always comes last and has no image resource (0).
        entries.add(new EaseEmojicon(0, DELETE_EXPRESSION));
        emojiPanel.setAdapter(new EmojiAdapter(getContext(), 1, entries, EaseEmojicon.Type.NORMAL));
        emojiPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built from this same list, so a grid position indexes it
                // directly.
                onEmojiClicked(entries.get(position));
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also runs on the setText("") after a send, which brings "+" back.
                boolean hasText = !TextUtils.isEmpty(s);
                sendButton.setVisibility(hasText ? VISIBLE : GONE);
                moreButton.setVisibility(hasText ? GONE : VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideExtendMenuContainer();
                    scrollMessagesToBottom();
                }
            }
        });
        // The click handler covers a tap on a field that already has focus, when no focus change
        // fires.
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideExtendMenuContainer();
                scrollMessagesToBottom();
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Text that is blank after trimming is not sent and stays in the field; text that
                // is sent keeps its spaces.
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                // The field is cleared before the listener is called, so with no listener set the
                // text is simply lost.
                editText.setText("");
                if (listener != null) {
                    listener.onTextSend(content);
                }
            }
        });

        voiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the speak button's visibility rather than a stored flag.
                boolean toVoice = speakButton.getVisibility() != VISIBLE;
                hideExtendMenuContainer();
                setVoiceMode(toVoice);
            }
        });

        speakButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no listener the touch is not consumed.
                return listener != null && listener.onVoiceTouch(v, event);
            }
        });

        emojiToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before hideExtendMenuContainer sets the panel to GONE: if it was open, the
                // tap only closes it; if it was closed, it opens.
                boolean show = emojiPanel.getVisibility() != VISIBLE;
                hideExtendMenuContainer();
                if (show) {
                    // Leaves voice mode, because small emoji are typed into the text field.
                    setVoiceMode(false);
                    hideKeyboard();
                    emojiPanel.setVisibility(VISIBLE);
                    scrollMessagesToBottom();
                }
            }
        });

        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the emoji panel, but voice mode is kept.
                boolean show = extendMenu.getVisibility() != VISIBLE;
                hideExtendMenuContainer();
                if (show) {
                    hideKeyboard();
                    extendMenu.setVisibility(VISIBLE);
                    scrollMessagesToBottom();
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * Adds an item to the "+" panel.
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, ChatExtendMenu.ChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /** Closes the emoji panel and the "+" panel. */
    public void hideExtendMenuContainer() {
        // Leaves the keyboard and the voice/text mode as they are.
        emojiPanel.setVisibility(GONE);
        extendMenu.setVisibility(GONE);
    }

    /**
     * Back key: closes an open panel first.
     *
     * @return true when nothing was open (the screen may close)
     */
    public boolean onBackPressed() {
        // Returns false when it closed a panel, so the caller should treat the back press as used.
        if (emojiPanel.getVisibility() == VISIBLE || extendMenu.getVisibility() == VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    private void onEmojiClicked(EaseEmojicon emojicon) {
        // The delete entry is recognised by its text, before the type is checked.
        if (DELETE_EXPRESSION.equals(emojicon.getEmojiText())) {
            deleteBeforeCursor();
        } else if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
            if (listener != null) {
                listener.onEmojiSelected(emojicon);
            }
        } else if (emojicon.getEmojiText() != null) {
            // getSelectionStart can be -1 when the field has no cursor; that is clamped to 0. The
            // emoji is inserted at the cursor and does not replace a selected range.
            int start = Math.max(editText.getSelectionStart(), 0);
            editText.getText().insert(start, EmojiParser.getSmiledText(getContext(), emojicon.getEmojiText()));
        }
    }

    /** Deletes the emoji token ("[..]") or the character before the cursor. */
    private void deleteBeforeCursor() {
        Editable text = editText.getText();
        int end = editText.getSelectionStart();
        // At the start of the field there is nothing to delete.
        if (end <= 0) {
            return;
        }
        int start = end - 1;
        // A "[..]" token is removed as a whole only when it matches a default emoji; extra
        // expressions are not. Example: "hi[微笑]" with the cursor at 7 finds '[' at 2, matches, and
        // deletes 2..7. "[abc]" matches nothing, so only "]" is removed.
        if (text.charAt(end - 1) == ']') {
            int open = text.toString().lastIndexOf('[', end - 1);
            if (open >= 0) {
                String token = text.subSequence(open, end).toString();
                for (EaseEmojicon emojicon : DEFAULT_EMOJI) {
                    if (token.equals(emojicon.getEmojiText())) {
                        start = open;
                        break;
                    }
                }
            }
        }
        if (start == end - 1) {
            // A single character is removed with a DEL key event, so the field handles it like the
            // backspace key. Only the down event is sent.
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            text.delete(start, end);
        }
    }

    /**
     * Voice mode hides the keyboard and shows "+" instead of send. Back in text mode, send is
     * restored only when text is present; otherwise the buttons are left as the text watcher set
     * them.
     */
    private void setVoiceMode(boolean voice) {
        speakButton.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        voiceToggle.setImageResource(voice ? R.drawable.chat_keyboard_button : R.drawable.chat_voice_button);
        if (voice) {
            hideKeyboard();
            sendButton.setVisibility(GONE);
            moreButton.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(editText.getText())) {
            sendButton.setVisibility(VISIBLE);
            moreButton.setVisibility(GONE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing before init has supplied an adapter.
     */
    private void scrollMessagesToBottom() {
        if (messageAdapter != null) {
            messageAdapter.scrollToBottomDelayed();
        }
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to the nearest pixel: at density 1.5, 7dp gives 10.5 +
        // 0.5, which truncates to 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
