// Stand-in for the uni-app runtime's page view that called a feature.
package io.dcloud.common.DHInterface;

import android.app.Activity;

public interface IWebview {
    Activity getActivity();
}
