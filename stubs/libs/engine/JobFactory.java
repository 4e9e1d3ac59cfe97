// Stand-in for Glide's package-private Engine.DecodeJobFactory: what each new DecodeJob is given.
package engine;

/**
 * The disk cache provider and job pool handed to every decode job it makes.
 */
public class JobFactory {
    public Object provider;
    public Object pool;
}
