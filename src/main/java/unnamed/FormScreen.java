/*
 * Restart lambda for PlayerPanelKt.PlayerContent. The constructor captures every argument of one
 * call, and invoke replays that call with the composer it receives. The 33 content arguments are
 * kept in the order PlayerContent takes them. The four int fields carry the per-argument changed
 * flags, spread over four words because one int cannot hold flags for all 33 arguments.
 */
package unnamed;

import com.norlemex.tv.catalog.CatalogClient;

import java.util.List;

public final class FormScreen implements Function2 {
    public final String text1;
    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    public final Integer number1;
    public final Integer number2;
    public final CatalogClient catalogClient;
    public final ChapterInfo chapterInfo;
    public final boolean flag1;
    public final long time1;
    public final boolean flag2;
    public final long time2;
    public final long time3;
    public final String text7;
    public final String text8;
    public final boolean flag3;
    public final List items;
    public final String text9;
    public final Function2 content1;
    public final Function3 slot1;
    public final Function2 content2;
    public final Function2 content3;
    public final SourceState sourceState;
    public final Callback callback1;
    public final ValueChangeHandler valueHandler;
    public final Callback callback2;
    public final Callback callback3;
    public final Callback callback4;
    public final Function3 slot2;
    public final Function3 slot3;
    public final QuadFunction quadSlot;
    /**
     * changed covers the first group of arguments and is the only word whose bit 0 is forced on
     * replay. changed1 to changed3 cover the later groups.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Values are stored in the exact order PlayerContent expects. Adding a parameter there means
     * adding it here and in invoke at the same position; otherwise the replay hands values to the
     * wrong parameters.
     */
    public FormScreen(String text1, String text2, String text3, String text4, String text5, String text6, Integer number1, Integer number2, CatalogClient catalogClient, ChapterInfo chapterInfo, boolean flag1, long time1, boolean flag2, long time2, long time3, String text7, String text8, boolean flag3, List items, String text9, Function2 content1, Function3 slot1, Function2 content2, Function2 content3, SourceState sourceState, Callback callback1, ValueChangeHandler valueHandler, Callback callback2, Callback callback3, Callback callback4, Function3 slot2, Function3 slot3, QuadFunction quadSlot, int changed, int changed1, int changed2, int changed3) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.number1 = number1;
        this.number2 = number2;
        this.catalogClient = catalogClient;
        this.chapterInfo = chapterInfo;
        this.flag1 = flag1;
        this.time1 = time1;
        this.flag2 = flag2;
        this.time2 = time2;
        this.time3 = time3;
        this.text7 = text7;
        this.text8 = text8;
        this.flag3 = flag3;
        this.items = items;
        this.text9 = text9;
        this.content1 = content1;
        this.slot1 = slot1;
        this.content2 = content2;
        this.content3 = content3;
        this.sourceState = sourceState;
        this.callback1 = callback1;
        this.valueHandler = valueHandler;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.slot2 = slot2;
        this.slot3 = slot3;
        this.quadSlot = quadSlot;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets bit 0 set before conversion, which forces the replayed
        // PlayerContent to run. The other three words are converted as stored.
        int updatedFlags = ChannelKt.updateChangedFlags(this.changed | 1);
        int updatedFlags1 = ChannelKt.updateChangedFlags(this.changed1);
        int updatedFlags2 = ChannelKt.updateChangedFlags(this.changed2);
        int updatedFlags3 = ChannelKt.updateChangedFlags(this.changed3);
        Function3 slot3 = this.slot3;
        QuadFunction quadSlot = this.quadSlot;
        PlayerPanelKt.PlayerContent(this.text1, this.text2, this.text3, this.text4, this.text5, this.text6, this.number1, this.number2, this.catalogClient, this.chapterInfo, this.flag1, this.time1, this.flag2, this.time2, this.time3, this.text7, this.text8, this.flag3, this.items, this.text9, this.content1, this.slot1, this.content2, this.content3, this.sourceState, this.callback1, this.valueHandler, this.callback2, this.callback3, this.callback4, this.slot2, slot3, quadSlot, composer, updatedFlags, updatedFlags1, updatedFlags2, updatedFlags3);
        return Unit.INSTANCE;
    }
}
