package unnamed;

    public abstract class AppConstants {
        /**
         * Always 0. It is set once in the static block.
         */
        public static final int INITIAL;

        static {
            INITIAL = 0;
            // Reading the field makes sure SharedStates is initialized.
            SharedState unused = SharedStates.DEFAULT;
        }
    }
