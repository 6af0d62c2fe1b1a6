/*
 * Immutable layout settings for a paged grid view: column and row counts, spacing, padding, an
 * aspect ratio and an auto-play flag. Values are set on a Builder and copied into final fields by
 * build(). Later changes to the builder therefore leave a config that was already built unchanged.
 */
package app.widget.config;

public class ViewConfig {

    public final int columnCount;
    public final int rowCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final float aspectRatio;
    public final boolean autoPlay;

    /**
     * Reads each value through the builder's static getters, so any field not set on the builder
     * keeps its default.
     */
    public ViewConfig(final Builder builder) {
        columnCount = Builder.getColumnCount(builder);
        rowCount = Builder.getRowCount(builder);
        horizontalSpacing = Builder.getHorizontalSpacing(builder);
        verticalSpacing = Builder.getVerticalSpacing(builder);
        paddingLeft = Builder.getPaddingLeft(builder);
        paddingTop = Builder.getPaddingTop(builder);
        paddingRight = Builder.getPaddingRight(builder);
        paddingBottom = Builder.getPaddingBottom(builder);
        aspectRatio = Builder.getAspectRatio(builder);
        autoPlay = Builder.isAutoPlay(builder);
    }

    /**
     * Only column count, row count and auto-play have chaining setters; spacing and padding are
     * public fields that must be assigned directly, and they default to 0.
     */
    public static class Builder {

        public int columnCount;
        public int rowCount;
        public int horizontalSpacing;
        public int verticalSpacing;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        /**
         * Starts at -1 while every other numeric setting starts at 0, and build() copies it
         * unchanged when it is not set.
         */
        public float aspectRatio = -1;
        public boolean autoPlay;

        public Builder() {
            super();
        }

        /**
         * Can be called more than once, and each call makes a new config from the builder's
         * current values.
         */
        public ViewConfig build() {
            return new ViewConfig(this);
        }

        public Builder setColumnCount(final int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setRowCount(final int rowCount) {
            this.rowCount = rowCount;
            return this;
        }

        public Builder setAutoPlay(final boolean autoPlay){
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * Static accessors that take the builder; the ViewConfig constructor uses them to read
         * each value.
         */
        public static int getColumnCount(final Builder builder) {
            return builder.columnCount;
        }

        public static int getRowCount(final Builder builder) {
            return builder.rowCount;
        }

        public static int getHorizontalSpacing(final Builder builder) {
            return builder.horizontalSpacing;
        }

        public static int getVerticalSpacing(final Builder builder) {
            return builder.verticalSpacing;
        }

        public static int getPaddingLeft(final Builder builder) {
            return builder.paddingLeft;
        }

        public static int getPaddingTop(final Builder builder) {
            return builder.paddingTop;
        }

        public static int getPaddingRight(final Builder builder) {
            return builder.paddingRight;
        }

        public static int getPaddingBottom(final Builder builder) {
            return builder.paddingBottom;
        }

        public static float getAspectRatio(final Builder builder) {
            return builder.aspectRatio;
        }

        public static boolean isAutoPlay(final Builder builder){
            return builder.autoPlay;
        }
    }
}
