package app.core.business.base.citypicker.listener;

/**
 * What the letter headers of the city list are drawn from: each row's index letter and whether the row starts a
 * letter group.
 */
public interface IndexBarDataSource {

    String getLetter(int itemPosition);

    boolean isFirstInGroup(int itemPosition);

    int getItemCount();
}
