package l1;

/** Stand-in for the missing engine: readable name of the update handler {@link d_2}; no members of its own. */
public interface ActionEvent extends d_2 {
}
