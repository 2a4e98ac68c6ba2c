/*
 * Holds one static feature flag, TestTagsAsResourceId, which defaults to false.
 */
package unnamed;

public abstract class TestTagsHolder {
    public static final FeatureFlag TEST_TAGS_AS_RESOURCE_ID = new FeatureFlag("TestTagsAsResourceId", false, FlagScope.DEFAULT);
}
