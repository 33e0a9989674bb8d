/*
 * Fixes, for each Maven module of the project, a pair of strings: the module's directory name and
 * the root package its classes live under. Both values are passed once to the private constructor
 * when the constants are created and are read back only through the two getters, so each constant
 * keeps its pair for the whole run. Constants are referenced by name from test code, as in the
 * IgnoredProject entry for JOB_SERVICE in ArchUnitGlobalWarningBase.
 */
package de.rallaza.govdata.testing.archunit.tests.generator.config;

/**
 * Maps each Maven module to its directory name and the root package of its classes. The package
 * cannot be derived from the directory name. Several modules live under de.rallaza.meinsbw
 * rather than govdata, and some use dotted sub-packages, e.g. index-queue-service maps to
 * de.rallaza.govdata.index.queue.
 */
public enum MavenModule
{
  ADMINCENTER_UI("admincenter-ui", "de.rallaza.govdata.admincenter"),

  ASSET_MANAGEMENT_SERVICE("asset-management-service", "de.rallaza.govdata.assetmanagement"),

  DATA_TRANSFER_SERVICE("data-transfer-service", "de.rallaza.govdata.datatransfer"),

  DOKUKEMT_SERVICE("dokument-service", "de.rallaza.meinsbw.dokument"),

  EXAMPLE_SERVICE("example-service", "de.rallaza.govdata.example"),

  E_RECHNUNG_SERVICE("e-rechnung-service", "de.rallaza.govdata.erechnung"),

  EGVP_SERVICE("egvp-service", "de.rallaza.govdata.egvp"),

  EGVP_ENTERPRISEMOCK_SERVICE("egvpenterprisemock-service", "de.rallaza.govdata.egvpenterprisemock"),

  FACHVERFAHREN_SERVICE("fachverfahren-service", "de.rallaza.govdata.fachverfahren"),

  FILE_SERVICE("file-service", "de.rallaza.meinsbw.file"),

  FORMULAR_SERVICE("formular-service", "de.rallaza.govdata.formular"),

  GROUP_SERVICE("group-service", "de.rallaza.meinsbw.group"),

  IDM_SERVICE("idm-service", "de.rallaza.meinsbw.idm"),

  INDEX_ADAPTER("index-adapter", "de.rallaza.govdata.indexadapter"),

  INDEX_APPLICATION("index-application", "de.rallaza.govdata.indexapplication"),

  INDEX_QUEUE_SERVICE("index-queue-service", "de.rallaza.govdata.index.queue"),

  JOB_SERVICE("job-service", "de.rallaza.govdata.job"),

  LANDESWEITE_BEZAHLSEITE_SERVICE("landesweite-bezahlseite-service", "de.rallaza.govdata.landesweitebezahlseite"),

  LOGVIEW_SERVICE("logview-service", "de.rallaza.govdata.logview"),

  METADATA_SERVICE("metadata-service", "de.rallaza.govdata.metadata"),

  OAUTH_SERVICE("oauth-service", "de.rallaza.meinsbw.oauth"),

  POSTFACH_SERVICE("postfach-service", "de.rallaza.meinsbw.postfach"),

  /**
   * This package lies inside the package of PROZESS_SERVICE below, so a package match for
   * prozess-service that takes in sub-packages, such as de.rallaza.govdata.prozess.., also covers
   * the classes of prozess-gui.
   */
  PROZESS_GUI("prozess-gui", "de.rallaza.govdata.prozess.gui"),

  PROZESS_INTEGRATION_CONFIGURATION_SERVICE("prozess-integration-configuration-service",
      "de.rallaza.govdata.prozessintegrationconfiguration"),

  PROZESS_MANAGEMENT_SERVICE("prozess-management-service", "de.rallaza.govdata.prozessmanagement"),

  PROZESS_SERVICE("prozess-service", "de.rallaza.govdata.prozess"),

  REPORTING_SERVICE("reporting-service", "de.rallaza.govdata.reporting"),

  REST_DOCUMENTATION_SERVICE("rest-documentation-service", "de.rallaza.govdata.restdocumentation"),

  /**
   * This package is a plain string prefix of the rest-documentation-service package,
   * de.rallaza.govdata.restdocumentation, but not a package prefix, so a comparison that ignores
   * the dot boundary would mix the two modules.
   */
  REST_V2_SERVICE("rest-v2-service", "de.rallaza.govdata.rest"),

  SERVICE_GATEWAY("service-gateway", "de.rallaza.govdata.servicegateway"),

  SHIB3_IDP("shib3-idp", "de.rallaza.meinsbw.idp"),

  STELLENPORTAL_SERVICE("stellenportal-service", "de.rallaza.govdata.stellenportal"),

  SUCHE_GUI("suche-gui", "de.rallaza.govdata.suche.gui"),

  USER_SERVICE("user-service", "de.rallaza.govdata.user"),

  ZUFI_SERVICE("zufi-service", "de.rallaza.govdata.zufi");

  /**
   * Hyphenated module folder name, e.g. "index-queue-service"; returned by getDirectory.
   */
  private String directory;

  /**
   * Dot-separated root package, e.g. "de.rallaza.govdata.index.queue"; returned by getBasePackage.
   */
  private String basePackage;

  private MavenModule(String directory, String basePackage)
  {
    this.directory = directory;
    this.basePackage = basePackage;
  }

  public String getDirectory()
  {
    return directory;
  }

  public String getBasePackage()
  {
    return basePackage;
  }
}
