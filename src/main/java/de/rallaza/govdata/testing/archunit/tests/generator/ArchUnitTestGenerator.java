/*
 * Looks through the bases package for classes annotated with GenerateArchUnitTests. For each
 * module whose folder exists under the root, it writes a subclass source into that module's test
 * sources. main runs the loops over bases and modules, and generateClass builds the source text
 * from the base's annotated methods and the module. Imports go into a sorted set and the class
 * body into its own builder, so imports can still be added while the body is written. Every run
 * overwrites the files it writes.
 */
package de.rallaza.govdata.testing.archunit.tests.generator;

import com.google.common.reflect.ClassPath;

import de.rallaza.govdata.testing.archunit.tests.generator.annotations.GenerateArchUnitTests;
import de.rallaza.govdata.testing.archunit.tests.generator.annotations.GenerateTestMethod;
import de.rallaza.govdata.testing.archunit.tests.generator.annotations.IgnoredProject;
import de.rallaza.govdata.testing.archunit.tests.generator.config.MavenModule;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Writes, for each {@link MavenModule} whose folder exists under a root folder, the ArchUnit test classes named by
 * {@link GenerateArchUnitTests} on the bases into that module's test sources.
 */
public final class ArchUnitTestGenerator
{
  /** Package of the bases. */
  private static final String BASE_PACKAGE = "de.rallaza.govdata.testing.archunit.tests.src";

  /**
   * Only static methods; not meant to be instantiated.
   */
  private ArchUnitTestGenerator()
  {
    // nothing to do
  }

  /**
   * Writes the test classes and prints the path of each.
   *
   * @param args
   *          args[0] is the root folder that holds the module folders
   * @throws IOException
   *           if the class path cannot be read or a class cannot be written
   */
  public static void main(String[] args) throws IOException
  {
    // args must hold the root folder as its first element. An empty array throws before anything
    // is written.
    Path root = Paths.get(args[0]);
    // Guava lists only the top-level classes of exactly this package, not of its subpackages, and
    // main skips any class without the annotation.
    for (ClassPath.ClassInfo info : ClassPath.from(ArchUnitTestGenerator.class.getClassLoader())
        .getTopLevelClasses(BASE_PACKAGE))
    {
      Class<?> base = info.load();
      GenerateArchUnitTests generate = base.getAnnotation(GenerateArchUnitTests.class);
      if (generate == null)
      {
        continue;
      }
      for (MavenModule module : MavenModule.values())
      {
        Path moduleDirectory = root.resolve(module.getDirectory());
        // A module whose folder is absent under the root is skipped without notice, so a root
        // holding only some modules gets classes only for those.
        if (Files.isDirectory(moduleDirectory))
        {
          // The path is module folder, then src/test/java, then the module's base package as
          // folders, then the generated name. The test expects
          // job-service/src/test/java/de/rallaza/govdata/job/ArchUnitGlobalWarning.java.
          Path file = moduleDirectory.resolve(Paths.get("src", "test", "java"))
              .resolve(module.getBasePackage().replace('.', '/'))
              .resolve(generate.generatedClassName() + ".java");
          // createDirectories does nothing when the folders already exist, so reruns work, and
          // Files.write then replaces the old file.
          Files.createDirectories(file.getParent());
          Files.write(file, generateClass(base, generate.generatedClassName(), module)
              .getBytes(StandardCharsets.UTF_8));
          System.out.println(file);
        }
      }
    }
  }

  private static String generateClass(Class<?> base, String className, MavenModule module)
  {
    // The TreeSet drops duplicate imports and keeps them sorted, which the grouping loop below
    // relies on.
    Set<String> imports = new TreeSet<>(Arrays.asList("com.tngtech.archunit.core.domain.JavaClasses",
        "com.tngtech.archunit.core.importer.ClassFileImporter", "com.tngtech.archunit.core.importer.ImportOption",
        base.getName(), "org.junit.Test"));
    // The generated class imports the module's base package without its test classes.
    StringBuilder body = new StringBuilder()
        .append("  @Override\n  protected JavaClasses classesToTest()\n  {\n")
        .append("    return new ClassFileImporter().withImportOption(ImportOption.Predefined.DO_NOT_INCLUDE_TESTS)\n")
        .append("        .importPackages(\"").append(module.getBasePackage()).append("\");\n  }\n");
    Method[] methods = base.getDeclaredMethods();
    // getDeclaredMethods returns methods in no fixed order, so sorting by name keeps the output
    // identical between runs.
    Arrays.sort(methods, Comparator.comparing(Method::getName));
    for (Method method : methods)
    {
      GenerateTestMethod generate = method.getAnnotation(GenerateTestMethod.class);
      if (generate == null)
      {
        continue;
      }
      body.append("\n  @Test\n");
      for (IgnoredProject ignored : generate.ignoredProjects())
      {
        // The Ignore import is added only when a method is ignored for this module, so other
        // modules get no unused import.
        if (ignored.project() == module)
        {
          imports.add("org.junit.Ignore");
          // Escaping the quotes keeps the reason a valid Java string literal.
          body.append("  @Ignore(\"").append(ignored.because().replace("\"", "\\\"")).append("\")\n");
        }
      }
      // Each generated test only delegates to the base's method of the same name, adding the JUnit
      // 4 @Test and, where it applies, @Ignore.
      body.append("  public void ").append(method.getName()).append("()\n  {\n    super.")
          .append(method.getName()).append("();\n  }\n");
      // The override is written only when the base itself declares a public method with that name.
      // A getter the base inherits from a superclass is not among the declared methods and so does
      // not count.
      if (Arrays.stream(methods).anyMatch(getter -> getter.getName().equals(generate.ignoreListGetter())
          && Modifier.isPublic(getter.getModifiers())))
      {
        imports.add("java.util.HashSet");
        imports.add("java.util.Set");
        // The override returns a new empty set, which gives the module an empty list of exceptions
        // to fill in.
        body.append("\n  @Override\n  public Set<String> ").append(generate.ignoreListGetter())
            .append("()\n  {\n    return new HashSet<>();\n  }\n");
      }
    }

    StringBuilder source = new StringBuilder("package ").append(module.getBasePackage()).append(";\n");
    // Starting from null makes the first import open a group, which puts the blank line after the
    // package statement.
    String group = null;
    for (String name : imports)
    {
      // A blank line between the groups com, de, java and org.
      String first = name.substring(0, name.indexOf('.'));
      // For example, com.tngtech…, de.rallaza…, java.util.Set and org.junit.Test start four
      // groups. Every import is fully qualified, so indexOf always finds a dot.
      if (!first.equals(group))
      {
        source.append('\n');
        group = first;
      }
      source.append("import ").append(name).append(";\n");
    }
    return source.append("\n/**\n * Generated by ").append(ArchUnitTestGenerator.class.getSimpleName())
        .append(" from {@link ").append(base.getSimpleName()).append("}.\n")
        .append(" * The overridden getters list the module's exceptions to each rule.\n */\n")
        .append("public class ").append(className).append(" extends ").append(base.getSimpleName())
        .append("\n{\n").append(body).append("}\n").toString();
  }
}
