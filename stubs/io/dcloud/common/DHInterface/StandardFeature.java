// Stand-in for the uni-app runtime's base class of plug-in features that pages call by name.
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
