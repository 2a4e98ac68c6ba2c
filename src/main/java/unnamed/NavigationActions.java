/*
 * Packs many navigation actions into one Function0, with id choosing which runs. Id 0 returns the
 * route name of the current screen. Id 1 returns whether the current screen is a player whose
 * queue has more items. Every other id either pops the navigator or pushes a fixed screen and
 * returns Unit. The result type therefore depends on id (String, Boolean or Unit), so each caller
 * must cast for the id it built.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationActions implements Function0 {
    public final int id;
    public final Navigator navigator;

    public NavigationActions(Navigator navigator, int id) {
        this.id = id;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                {
                    // Each Screen type maps to one route string. A destination type with no branch
                    // here throws NoWhenBranchMatchedException.
                    Screen destination = this.navigator.current();
                    String route;
                    if (destination instanceof HomeScreen) {
                        route = "home";
                    } else if (destination instanceof Detail) {
                        route = "detail";
                    } else if (destination instanceof BufferingScreen) {
                        route = "buffering";
                    } else if (destination instanceof PlayerScreen) {
                        route = "player";
                    } else if (destination instanceof SettingsScreen) {
                        route = "settings";
                    } else if (destination instanceof OnboardingScreen) {
                        route = "onboarding";
                    } else if (destination instanceof PairScreen) {
                        route = "pair";
                    } else if (destination instanceof SignInScreen) {
                        route = "signin";
                    } else if (destination instanceof ProfilesScreen) {
                        route = "profiles";
                    } else if (destination instanceof RemoteScreen) {
                        route = "remote";
                    } else if (destination instanceof PersonScreen) {
                        route = "person";
                    } else {
                        // ProviderScreen is checked last. A null current screen fails every
                        // instanceof test and also ends in NoWhenBranchMatchedException.
                        if (!(destination instanceof ProviderScreen)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        route = "provider";
                    }
                    return route;
                }
            case 1:
                {
                    // Any screen other than a PlayerScreen yields false.
                    Screen destination = this.navigator.current();
                    PlayerScreen player;
                    if (destination instanceof PlayerScreen) {
                        player = (PlayerScreen) destination;
                    } else {
                        player = null;
                    }
                    boolean hasQueue = false;
                    if (player != null) {
                        PlayQueue queue = player.queue;
                        // getHasMoreItems is consulted only when the queue is non-null, so a
                        // player without a queue also yields false.
                        if (queue != null && queue.getHasMoreItems()) {
                            hasQueue = true;
                        }
                    }
                    return hasQueue;
                }
            case 2:
                // Ids 2, 8, 11 and 13 and the default branch push singleton screens: pair,
                // settings, settings, remote and profiles respectively.
                final PairScreen screen0 = PairScreen.INSTANCE;
                this.navigator.navigate(screen0);
                return Unit.INSTANCE;
            case 3:
                // Ids 3 to 7, 9, 10 and 12 all just call back, sharing one behaviour under
                // separate ids.
                this.navigator.back();
                return Unit.INSTANCE;
            case 4:
                this.navigator.back();
                return Unit.INSTANCE;
            case 5:
                this.navigator.back();
                return Unit.INSTANCE;
            case 6:
                this.navigator.back();
                return Unit.INSTANCE;
            case 7:
                this.navigator.back();
                return Unit.INSTANCE;
            case 8:
                SettingsScreen screen = SettingsScreen.INSTANCE;
                this.navigator.navigate(screen);
                return Unit.INSTANCE;
            case 9:
                this.navigator.back();
                return Unit.INSTANCE;
            case 10:
                this.navigator.back();
                return Unit.INSTANCE;
            case 11:
                SettingsScreen screen1 = SettingsScreen.INSTANCE;
                this.navigator.navigate(screen1);
                return Unit.INSTANCE;
            case 12:
                this.navigator.back();
                return Unit.INSTANCE;
            case 13:
                final RemoteScreen screen2 = RemoteScreen.INSTANCE;
                this.navigator.navigate(screen2);
                return Unit.INSTANCE;
            default:
                // The default branch covers id 14 and any other id not listed above, including
                // negative ones.
                final ProfilesScreen screen3 = ProfilesScreen.INSTANCE;
                this.navigator.navigate(screen3);
                return Unit.INSTANCE;
        }
    }
}
