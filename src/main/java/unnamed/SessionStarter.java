/*
 * Six-argument callback that records an analytics event and then starts background syncing. invoke
 * casts its arguments to String, String, Number, String, String and Boolean and passes them in
 * that order to analyticsTracker.track, then builds a SessionSyncTask from the stored repository,
 * store, token, sync helpers, catalog state, client and settings, and launches it in the stored
 * scope. invoke does not wait for that task, so it returns Unit once the coroutine is launched.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function6;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SessionStarter implements Function6<Object, Object, Object, Object, Object, Object, Object> {
  public final AnalyticsTracker analyticsTracker;
  public final CoroutineScope scope;
  public final ProfileRepository profileRepository;
  public final ProfileStore profileStore;
  public final String sessionToken;
  public final ProgressSync progressSync;
  public final WatchlistSync watchlistSync;
  public final CatalogUiState catalogState;
  public final com.norlemex.tv.catalog.CatalogClient catalogClient;
  public final StorytellerSettings settings;

  public SessionStarter(AnalyticsTracker analyticsTracker0, CoroutineScope scope0, ProfileRepository profileRepository0, ProfileStore profileStore0, String sessionToken0, ProgressSync progressSync0, WatchlistSync watchlistSync0, CatalogUiState catalogState0, com.norlemex.tv.catalog.CatalogClient catalogClient0, StorytellerSettings settings0) { analyticsTracker = analyticsTracker0; scope = scope0; profileRepository = profileRepository0; profileStore = profileStore0; sessionToken = sessionToken0; progressSync = progressSync0; watchlistSync = watchlistSync0; catalogState = catalogState0; catalogClient = catalogClient0; settings = settings0; }

  @Override public final Object invoke(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
    Object obj = p0;
    Object obj2 = p1;
    Object session = p2;
    Object obj3 = p3;
    Object obj4 = p4;
    Object profile = p5;
    // A wrongly typed argument throws ClassCastException, and a null third or sixth argument
    // throws NullPointerException while unboxing, so in either case no sync is launched.
    this.analyticsTracker.track(
            (String)obj,
            (String)obj2,
            ((Number)session).intValue(),
            (String)obj3,
            (String)obj4,
            ((Boolean)profile).booleanValue()
        );
    CoroutineScope coroutineScope = this.scope;
    ProfileRepository profileRepo = this.profileRepository;
    String str = this.sessionToken;
    ProgressSync progressSync2 = this.progressSync;
    WatchlistSync watchlistSync2 = this.watchlistSync;
    ProfileStore profileStore2 = this.profileStore;
    CatalogUiState catalogState2 = this.catalogState;
    com.norlemex.tv.catalog.CatalogClient catalogClient2 = this.catalogClient;
    StorytellerSettings settings2 = this.settings;
    // A new task is built on every call, so each invocation runs its own sync.
    SessionSyncTask syncTask = new SessionSyncTask(profileRepo, profileStore2, str, progressSync2, watchlistSync2, catalogState2, catalogClient2, settings2, null);
    // EmptyCoroutineContext adds nothing to the scope's context, and DEFAULT start schedules the
    // coroutine at once; its failures go to the scope, not to the caller of invoke.
    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, syncTask);
    return Unit.INSTANCE;
  }
}
