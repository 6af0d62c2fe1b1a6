/*
 * Holds the layout and paging settings for a paged grid as an immutable value, filled from a
 * mutable builder. The builder keeps public fields. Only span count, page size and looping have
 * fluent setters, so the sizes, spacings, margins and aspect ratio must be assigned to the fields
 * directly. The PageConfig constructor copies each builder field through the builder's static
 * getters, so later changes to the builder never reach a config that was already built.
 */
package app.grid;

/**
 * Every field is final, so a setting can only be changed by building a new PageConfig.
 */
public class PageConfig {
    public final int spanCount;
    public final int pageSize;
    public final int itemWidth, itemHeight;
    public final int horizontalSpacing, verticalSpacing, marginStart, marginEnd;
    public final float aspectRatio;
    public final boolean loopEnabled;

    /**
     * Reads all ten settings from the builder, which must be non-null or the first getter throws a
     * NullPointerException.
     */
    public PageConfig(PageConfigBuilder builder) {
        spanCount = PageConfigBuilder.getSpanCount(builder);
        pageSize = PageConfigBuilder.getPageSize(builder);
        itemWidth = PageConfigBuilder.getItemWidth(builder);
        itemHeight = PageConfigBuilder.getItemHeight(builder);
        horizontalSpacing = PageConfigBuilder.getHorizontalSpacing(builder);
        verticalSpacing = PageConfigBuilder.getVerticalSpacing(builder);
        marginStart = PageConfigBuilder.getMarginStart(builder);
        marginEnd = PageConfigBuilder.getMarginEnd(builder);
        aspectRatio = PageConfigBuilder.getAspectRatio(builder);
        loopEnabled = PageConfigBuilder.isLoopEnabled(builder);
    }


    /**
     * An int field that is never set stays 0 and loopEnabled stays false, and build copies those
     * defaults as they are.
     */
    public static class PageConfigBuilder {
        public int spanCount;
        public int pageSize;
        public int itemWidth, itemHeight;
        public int horizontalSpacing, verticalSpacing, marginStart, marginEnd;
        /**
         * Starts at -1.0f, which no positive ratio can equal, so it can mark that no ratio was
         * given; it has no setter.
         */
        public float aspectRatio = -1.0f;
        public boolean loopEnabled;

        /**
         * Each call returns a new, independent config, so one builder can be reused and changed
         * between builds.
         */
        public PageConfig build() {
            return new PageConfig(this);
        }

        public PageConfigBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public PageConfigBuilder setLoopEnabled(boolean loopEnabled) {
            this.loopEnabled = loopEnabled;
            return this;
        }

        public PageConfigBuilder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /**
         * The getters are static and take the builder as an argument, and the PageConfig
         * constructor reads every value through them.
         */
        public static int getSpanCount(PageConfigBuilder builder) {
            return builder.spanCount;
        }

        public static int getPageSize(PageConfigBuilder builder) {
            return builder.pageSize;
        }

        public static int getItemWidth(PageConfigBuilder builder) {
            return builder.itemWidth;
        }

        public static int getItemHeight(PageConfigBuilder builder) {
            return builder.itemHeight;
        }

        public static int getHorizontalSpacing(PageConfigBuilder builder) {
            return builder.horizontalSpacing;
        }

        public static int getVerticalSpacing(PageConfigBuilder builder) {
            return builder.verticalSpacing;
        }

        public static int getMarginStart(PageConfigBuilder builder) {
            return builder.marginStart;
        }

        public static int getMarginEnd(PageConfigBuilder builder) {
            return builder.marginEnd;
        }

        public static float getAspectRatio(PageConfigBuilder builder) {
            return builder.aspectRatio;
        }

        public static boolean isLoopEnabled(PageConfigBuilder builder) {
            return builder.loopEnabled;
        }
    }
}
