/*
 * Turns one remote-control button into a single command send. Each instance holds an action code,
 * and execute builds the matching RemoteCommand and passes it to
 * RemoteUiComponents.sendRemoteCommand, together with the stored scope, repository, endpoint and
 * onResult callback. Codes 0 to 8 map to single named commands, codes 9 to 14 to "key" commands
 * carrying a key name, and every other code sends the "menu" key. execute sends exactly one
 * command per call and returns kotlin.Unit.
 */
package unnamed;

import com.norlemex.tv.remote.RemoteCommand;
import com.norlemex.tv.remote.RemoteEndpoint;
import kotlin.jvm.functions.Function1;

    public final class RemoteCommandAction implements ClickAction {
        /**
         * Selects the command in execute; codes outside 0 to 14, negatives included, fall to the
         * default branch.
         */
        public final int action;
        public final CoroutineScope2 scope;
        public final RemoteRepository repository;
        public final RemoteEndpoint endpoint;
        public final Function1 onResult;

        /**
         * The action code is the last constructor argument; session and context are stored as
         * scope and repository.
         */
        public RemoteCommandAction(CoroutineScope2 session, RemoteRepository context, RemoteEndpoint endpoint, Function1 onResult, int i) {
            this.action = i;
            this.scope = session;
            this.repository = context;
            this.endpoint = endpoint;
            this.onResult = onResult;
        }

        /**
         * Only reads the stored fields and changes no state here, so each repeated call sends the
         * same command again.
         */
        @Override
        public final Object execute() {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            CoroutineScope2 coroutineScope2 = this.scope;
            RemoteEndpoint remoteEndpoint = this.endpoint;
            RemoteRepository remoteRepository = this.repository;
            Function1 callback = this.onResult;
            // Every branch builds a fresh RemoteCommand and makes the same sendRemoteCommand call,
            // differing only in the command's arguments.
            switch (this.action) {
                case 0:
                    // Code 0 sends selectSubtitle with every optional argument null.
                    RemoteCommand remoteCommand = new RemoteCommand("selectSubtitle",null,null,null,null,26);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand);
                    return unit;
                case 1:
                    // Codes 1 and 2 send volumeDown and volumeUp with only the name set.
                    RemoteCommand remoteCommand2 = new RemoteCommand("volumeDown",null,null,null,null,30);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand2);
                    return unit;
                case 2:
                    RemoteCommand remoteCommand3 = new RemoteCommand("volumeUp",null,null,null,null,30);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand3);
                    return unit;
                case 3:
                    // Codes 3 and 5 send the same seekBy command, differing only in the Long
                    // second argument: -10000 here and 10000 for code 5.
                    RemoteCommand remoteCommand4 = new RemoteCommand("seekBy",Long.valueOf(-10000L),null,null,null,28);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand4);
                    return unit;
                case 4:
                    // Codes 4, 6, 7 and 8 send toggle, stop, next and goLive, each with only the
                    // name set.
                    RemoteCommand remoteCommand5 = new RemoteCommand("toggle",null,null,null,null,30);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand5);
                    return unit;
                case 5:
                    RemoteCommand remoteCommand6 = new RemoteCommand("seekBy",Long.valueOf(10000L),null,null,null,28);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand6);
                    return unit;
                case 6:
                    RemoteCommand remoteCommand7 = new RemoteCommand("stop",null,null,null,null,30);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand7);
                    return unit;
                case 7:
                    RemoteCommand remoteCommand8 = new RemoteCommand("next",null,null,null,null,30);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand8);
                    return unit;
                case 8:
                    RemoteCommand remoteCommand9 = new RemoteCommand("goLive",null,null,null,null,30);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand9);
                    return unit;
                case 9:
                    // Codes 9 to 14 send "key" with the key name in the fifth argument: 9 up, 10
                    // left, 11 center, 12 right, 13 down, 14 back.
                    RemoteCommand remoteCommand10 = new RemoteCommand("key",null,null,null,"up",14);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand10);
                    return unit;
                case 10:
                    RemoteCommand remoteCommand11 = new RemoteCommand("key",null,null,null,"left",14);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand11);
                    return unit;
                case 11:
                    RemoteCommand remoteCommand12 = new RemoteCommand("key",null,null,null,"center",14);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand12);
                    return unit;
                case 12:
                    RemoteCommand remoteCommand13 = new RemoteCommand("key",null,null,null,"right",14);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand13);
                    return unit;
                case 13:
                    RemoteCommand remoteCommand14 = new RemoteCommand("key",null,null,null,"down",14);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand14);
                    return unit;
                case 14:
                    RemoteCommand remoteCommand15 = new RemoteCommand("key",null,null,null,"back",14);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand15);
                    return unit;
                // Any other code, for example 15 or -1, sends the "menu" key, so an unexpected
                // code still produces a send rather than an error.
                default:
                    RemoteCommand remoteCommand16 = new RemoteCommand("key",null,null,null,"menu",14);
                    RemoteUiComponents.sendRemoteCommand(coroutineScope2, remoteRepository, remoteEndpoint, callback, remoteCommand16);
                    return unit;
            }
        }
    }
