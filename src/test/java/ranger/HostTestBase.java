package ranger;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TemporaryFolder;

import host.Start;

/** Loads the mod once per test class (each class runs in its own JVM), as the start does. */
public abstract class HostTestBase {

    @ClassRule
    public static final TemporaryFolder RUN_DIR = new TemporaryFolder();

    protected static Start host;

    @BeforeClass
    public static void loadHost() {
        host = Start.load(RUN_DIR.getRoot(), false);
    }
}
