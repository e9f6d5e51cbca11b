package g.r.a.flag;

/**
 * The constructor flag is not stored. Instances carry no state.
 */
public final class ToggleB {
    public ToggleB(boolean z) {
    }
}
