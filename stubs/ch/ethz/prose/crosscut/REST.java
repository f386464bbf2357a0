// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose.crosscut;

/** As METHOD_ARGS's last parameter type: takes the rest of the arguments, zero or more. */
public class REST {
}
