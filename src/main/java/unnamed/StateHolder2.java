/*
 * Wraps one StateValue and prints as that value; a null state makes toString throw.
 */
package unnamed;

    public final class StateHolder2 {
        public final StateValue state;

        public StateHolder2(StateValue state) {
            this.state = state;
        }

        @Override
        public final String toString() {
            return this.state.toString();
        }
    }
