/*
 * Runs the generator against a temporary root that holds two module folders. It then checks the
 * content of the written files and compiles all four with javac against the test class path, which
 * shows that the imports, overrides and annotations in the output are valid Java.
 */
package de.rallaza.govdata.testing.archunit.tests.generator;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.assertj.core.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ArchUnitTestGeneratorTest
{
  @TempDir
  Path root;

  @Test
  public void writesCompilingClassesOfEachBaseIntoEachModuleFolder() throws Exception
  {
    // Only these two module folders exist, so any other module is skipped by the generator's
    // directory check.
    Files.createDirectories(root.resolve("job-service"));
    Files.createDirectories(root.resolve("example-service"));

    ArchUnitTestGenerator.main(new String[] {root.toString()});

    Path job = root.resolve("job-service/src/test/java/de/rallaza/govdata/job");
    Path example = root.resolve("example-service/src/test/java/de/rallaza/govdata/example");
    // Each module gets one class per annotated base, the warning class and the transaction test
    // class, under the module's own base package.
    Path[] written = {job.resolve("ArchUnitGlobalWarning.java"), job.resolve("ArchUnitGlobalTransactionTest.java"),
        example.resolve("ArchUnitGlobalWarning.java"), example.resolve("ArchUnitGlobalTransactionTest.java")};
    Assertions.assertThat(Files.readString(written[0]))
        .startsWith("package de.rallaza.govdata.job;")
        .contains("@Ignore(\"the current Spring Boot version does not support constructor based injections for "
            + "configurations.\")\n  public void testNoAutowiredFieldsAreUsed()")
        .contains("public Set<String> ignoredAutowiredAndInjectFields()");
    // The ignore on the autowired test names only the job module, so the example module's copy
    // carries no @Ignore at all.
    Assertions.assertThat(Files.readString(written[2])).doesNotContain("@Ignore");
    // The example module's transaction class must import its own package and must not override a
    // getter named ignoredClassesAreHardCodedInBaseTest.
    Assertions.assertThat(Files.readString(written[3]))
        .contains(".importPackages(\"de.rallaza.govdata.example\")")
        .contains("super.classesWithJmsDependenciesShouldBeLocatedInPackageMessaging();")
        .doesNotContain("ignoredClassesAreHardCodedInBaseTest");

    String[] javacArguments = {"-d", root.resolve("classes").toString(), "-cp", System.getProperty("java.class.path"),
        written[0].toString(), written[1].toString(), written[2].toString(), written[3].toString()};
    // Passing null streams makes javac use the standard streams, and a return value of 0 means
    // every file compiled.
    Assertions.assertThat(ToolProvider.getSystemJavaCompiler().run(null, null, null, javacArguments)).isZero();
  }
}
