package com.fenvelin.concierge.ui.modules.autodiagnosis;

/**
 * Screen contract of the question-by-question flow; the presenter drives it as any diagnosis view.
 */
public interface DynamicQuestionView extends AutoDiagnosisView {
}
