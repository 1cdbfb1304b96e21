package update;

/** Stand-in for the missing engine: readable name of the update handler l1.d_2; no members of its own. */
public interface ActionEvent extends l1.d_2 {
}
