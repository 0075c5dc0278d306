/* Stand-in for the app's backend server: one endpoint of the in-process replacement server. */
package backend;

/**
 * An endpoint. It gets the decoded request and returns the reply to send. Returning null passes
 * the request on to the next handler registered for the same method and path (so two handlers
 * can share a path, e.g. GET /index/index with and without "location"). Throwing ApiError
 * replies with that error.
 */
public interface Handler {

    Reply handle(Request req) throws Exception;
}
