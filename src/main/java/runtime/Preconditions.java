package runtime;

/** The same checks as util.Preconditions, under the name savedstate uses. */
public class Preconditions extends util.Preconditions {
}
