/*
 * Handles new text for an editor. When the field is writable and editable, it routes the text
 * either through the live input session or by splicing it into the current value, and it reports
 * whether it acted.
 */
package unnamed;

import java.util.List;

    public final class EditCallback extends LiteEnum implements Callback {
        public final boolean readOnly;
        public final boolean editable;
        public final EditorState state;
        public final TextValue value;

        public EditCallback(boolean z, boolean z2, EditorState editorState, EditOptions options, TextValue textValue) {
            super(1);
            this.readOnly = z;
            this.editable = z2;
            this.state = editorState;
            this.value = textValue;
        }

        @Override // unnamed.Callback
        public final Object invoke(Object obj) {
            VoidValue unit;
            AnnotatedText annotatedText = (AnnotatedText) obj;
            // Stays false when readOnly is set or editable is clear, and then nothing is changed.
            boolean z = false;
            if (!this.readOnly && this.editable) {
                EditorState editorState = this.state;
                InputSession inputSession = editorState.inputSession;
                ValueChangeHandler onValueChange = editorState.onValueChange;
                // With an input session, the edits run in list order: the text is cleared, then
                // the new text is inserted. The result goes to both the session and onValueChange.
                if (inputSession != null) {
                    List edits = ListUtils.listOf(new ResultCallback[]{new ClearTextEdit(), new InsertTextEdit(annotatedText, 1)});
                    TextValue newValue = editorState.editProcessor.apply(edits);
                    inputSession.updateState(null, newValue);
                    onValueChange.invoke(newValue);
                    unit = VoidValue.INSTANCE;
                } else {
                    unit = null;
                }
                // Without an input session, the new text replaces the current selection directly
                // and only onValueChange is told.
                if (unit == null) {
                    TextValue current = this.value;
                    String str = current.annotatedText.text;
                    int unused = TextRanges.DEFAULT;
                    long j = current.selection;
                    // selection packs the start index in its high 32 bits and the end index in its
                    // low 32 bits; an end before the start throws IndexOutOfBoundsException.
                    int i = (int) (j >> 32);
                    int i2 = (int) (j & 4294967295L);
                    if (i2 < i) {
                        throw new IndexOutOfBoundsException(Texts.concat(i2, i, "End index (", ") is less than start index (", ")."));
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(str, 0, i);
                    sb.append(annotatedText);
                    sb.append(str, i2, str.length());
                    String string = sb.toString();
                    // The cursor collapses just after the inserted text; for example, a selection
                    // starting at 1 and inserted text of length 2 put the cursor at 3.
                    int length = annotatedText.text.length() + i;
                    onValueChange.invoke(new TextValue(string, 4, ObjectEquality.rangeOf(length, length)));
                }
                z = true;
            }
            return Boolean.valueOf(z);
        }
    }
