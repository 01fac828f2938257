package unnamed;

/**
 * A list popup that a spinner shows.
 */
public interface ShowableListMenu {
    void setPromptText(CharSequence text);

    CharSequence getPromptText();

    void setHorizontalOffset(int offset);

    void showWithDirection(int textDirection, int textAlignment);
}
