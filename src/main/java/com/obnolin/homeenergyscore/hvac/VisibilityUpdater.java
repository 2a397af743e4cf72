/*
 * Recomputes which panels of the DesignCanvas2 window are shown by running six checks from
 * window.criteria in order and stopping at the first that fails. Each run first resets every panel
 * to a known state, so the result depends only on the current checks and not on what an earlier
 * run displayed. When check N passes, question N is swapped for pass panel N and stage panel N is
 * hidden. The first failure shows its fail panel and ends the chain.
 */
package com.obnolin.homeenergyscore.hvac;

class VisibilityUpdater implements Runnable {

    /**
     * The window whose panels and criteria this updater reads and toggles; it is fixed at
     * construction.
     */
    final DesignCanvas2 window;

    VisibilityUpdater (DesignCanvas2 designCanvas) {
        this.window = designCanvas;
    }

    @Override
    public void run () {
        // Reset step: the initial panel is shown, the complete and progress panels are hidden, and
        // the next button stays disabled until the chain reaches an outcome.
        window.initialPanel.setVisible (true);
        window.completePanel.setVisible (false);
        window.progressPanel.setVisible (false);
        window.nextButton.setEnabled (false);
        // Show all the stage panels...
        window.stage0Panel.setVisible (true);
        window.stage1Panel.setVisible (true);
        window.stage2Panel.setVisible (true);
        window.stage3Panel.setVisible (true);
        window.stage4Panel.setVisible (true);
        window.stage5Panel.setVisible (true);
        // Hide all the pass/fail panels...
        window.passPanel1.setVisible(false);
        window.failPanel1.setVisible(false);
        window.passPanel2.setVisible(false);
        window.failPanel2.setVisible(false);
        window.passPanel3.setVisible(false);
        window.failPanel3.setVisible(false);
        window.passPanel4.setVisible(false);
        window.failPanel4.setVisible(false);
        window.passPanel5.setVisible(false);
        window.failPanel5.setVisible(false);
        window.passPanel6.setVisible(false);
        window.failPanel6.setVisible(false);
        // The stage 0 panel is shown above only to be hidden here, so it never stays visible after
        // a run.
        window.stage0Panel.setVisible (false);
        window.questionOne.setVisible(true);
        // Each check runs only after all earlier ones pass; for example, if check1 and check2 pass
        // and check3 fails, check4 to check6 are never called and fail panel 3 is shown.
        if (window.criteria.check1()) {
            window.questionOne.setVisible(false);
            window.passPanel1.setVisible(true);
            window.stage1Panel.setVisible (false);
            window.questionTwo.setVisible(true);
            // Check question two...
            if (window.criteria.check2()) {
                window.questionTwo.setVisible(false);
                window.passPanel2.setVisible(true);
                window.stage2Panel.setVisible (false);
                window.questionThree.setVisible(true);
                // Check question three...
                if (window.criteria.check3()) {
                    window.questionThree.setVisible(false);
                    window.passPanel3.setVisible(true);
                    window.stage3Panel.setVisible (false);
                    window.questionFour.setVisible(true);
                    // Check question four...
                    if (window.criteria.check4()) {
                        window.questionFour.setVisible(false);
                        window.passPanel4.setVisible(true);
                        window.stage4Panel.setVisible (false);
                        window.questionFive.setVisible(true);
                        // The progress panel appears only once four checks have passed, and every
                        // branch below hides it again before the run ends.
                        window.progressPanel.setVisible (true);
                        // Check question five...
                        if (window.criteria.check5()) {
                            window.questionFive.setVisible(false);
                            window.passPanel5.setVisible(true);
                            window.stage5Panel.setVisible (false);
                            window.questionSix.setVisible(true);
                            // Check question six...
                            if (window.criteria.check6()) {
                                window.questionSix.setVisible(false);
                                window.passPanel6.setVisible(true);
                                // All six checks passed: the complete panel replaces the initial
                                // panel and the next button is enabled.
                                window.initialPanel.setVisible (false);
                                window.progressPanel.setVisible (false);
                                window.completePanel.setVisible (true);
                                window.nextButton.setEnabled (true);
                            } else {  // Five is _passed_, six is _failed_
                                // Unlike the all-pass path, this branch leaves the complete panel
                                // hidden, so only fail panel 6 reports the result.
                                window.questionSix.setVisible(false);
                                window.failPanel6.setVisible(true);
                                window.initialPanel.setVisible (false);
                                window.progressPanel.setVisible (false);
                                window.nextButton.setEnabled (true);
                            }
                        } else {  // Four is _passed_, five is _failed_
                            window.questionFive.setVisible(false);
                            window.failPanel5.setVisible(true);
                            window.initialPanel.setVisible (false);
                            window.progressPanel.setVisible (false);
                            window.nextButton.setEnabled (true);
                        }
                    } else {  // Three is _passed_, four is _failed_
                        // The progress panel needs no hiding here because it is shown only after
                        // check4 passes.
                        window.questionFour.setVisible(false);
                        window.failPanel4.setVisible(true);
                        window.initialPanel.setVisible (false);
                        window.nextButton.setEnabled (true);
                    }
                } else {  // Two is _passed_, three is _failed_
                    window.questionThree.setVisible(false);
                    window.failPanel3.setVisible(true);
                    window.initialPanel.setVisible (false);
                    window.nextButton.setEnabled (true);
                }
            } else {  // One is _passed_, two is _failed_
                window.questionTwo.setVisible(false);
                window.failPanel2.setVisible(true);
                window.initialPanel.setVisible (false);
                window.nextButton.setEnabled (true);
            }
        } else {  // First question is _failed_
            // As in every other outcome, the initial panel is hidden and the next button enabled,
            // so every path through the chain ends with the button usable.
            window.questionOne.setVisible(false);
            window.failPanel1.setVisible(true);
            window.initialPanel.setVisible (false);
            window.nextButton.setEnabled (true);
        }
    }
}
