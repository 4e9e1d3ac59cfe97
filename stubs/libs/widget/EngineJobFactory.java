// Stand-in for Glide's package-private Engine.EngineJobFactory: what each new EngineJob is given.
package widget;

/**
 * The executors, listeners and pool handed to every engine job it makes.
 */
public class EngineJobFactory {
    public Object diskExecutor;
    public Object sourceExecutor;
    public Object unlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object resourceListener;
    public Object pool;
}
