// Stand-in for Google datatransport's BatchedLogRequest (datatransport is not in the build).
package y1;

/**
 * A batch of log requests for data.ServerEndpoint; no job sends one.
 */
public final class i {
}
