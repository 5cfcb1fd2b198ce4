package app.dispatch2

/** The panel host, under the name the panel's listeners use for it. */
typealias BaseActivity2 = panel.AbsMusicPanelActivity
