// Stand-in for Maven's ArtifactVersion (the type of a NeoForge mod's version), written for this
// project. Only toString(), giving the version text, is used.
package org.apache.maven.artifact.versioning;

public interface ArtifactVersion {
    @Override
    String toString();
}
