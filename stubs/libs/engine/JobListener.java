// Stand-in for Glide's package-private EngineJobListener / EngineResource.ResourceListener.
package engine;

/**
 * Told when an engine job or its resource is done.
 */
public interface JobListener {
}
