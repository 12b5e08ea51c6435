package orcamento;

import componente.EddyNumericField;
import javax.swing.JDialog;

// Numeric inputs of the report, and a method that enables or disables one group of
// those inputs by index.
public class DlgDemonstrativoIII_Relatorio extends JDialog{
	/**
	 * Field names encode a row number 01..07 and a column letter a..f. habilitarCampos depends on
	 * every row having a field for every column it switches.
	 */
	private EddyNumericField txtRecTotal_01a;
	private EddyNumericField txtRecTotal_01b;
	private EddyNumericField txtRecTotal_01c;
	private EddyNumericField txtRecTotal_01d;
	private EddyNumericField txtRecTotal_01e;
	private EddyNumericField txtRecTotal_01f;
	private EddyNumericField txtRecPrim_02a;
	private EddyNumericField txtRecPrim_02b;
	private EddyNumericField txtRecPrim_02c;
	private EddyNumericField txtRecPrim_02d;
	private EddyNumericField txtRecPrim_02e;
	private EddyNumericField txtRecPrim_02f;
	private EddyNumericField txtDespTot_03a;
	private EddyNumericField txtDespTot_03b;
	private EddyNumericField txtDespTot_03c;
	private EddyNumericField txtDespTot_03d;
	private EddyNumericField txtDespTot_03e;
	private EddyNumericField txtDespTot_03f;
	private EddyNumericField txtDespPrim_04a;
	private EddyNumericField txtDespPrim_04b;
	private EddyNumericField txtDespPrim_04c;
	private EddyNumericField txtDespPrim_04d;
	private EddyNumericField txtDespPrim_04e;
	private EddyNumericField txtDespPrim_04f;
	private EddyNumericField txtResNom_05a;
	private EddyNumericField txtResNom_05b;
	private EddyNumericField txtResNom_05c;
	private EddyNumericField txtResNom_05d;
	private EddyNumericField txtResNom_05e;
	private EddyNumericField txtResNom_05f;
	private EddyNumericField txtDivPub_06a;
	private EddyNumericField txtDivPub_06b;
	private EddyNumericField txtDivPub_06c;
	private EddyNumericField txtDivPub_06d;
	private EddyNumericField txtDivPub_06e;
	private EddyNumericField txtDivPub_06f;
	private EddyNumericField txtDivLiq_07a;
	private EddyNumericField txtDivLiq_07b;
	private EddyNumericField txtDivLiq_07c;
	private EddyNumericField txtDivLiq_07d;
	private EddyNumericField txtDivLiq_07e;
	private EddyNumericField txtDivLiq_07f;

	/**
	 * Percentage fields exist only for columns b..f. Column a has none, which is why opc 0 has no
	 * paired percentage case and the later indices shift by one.
	 */
	private EddyNumericField txtRecTotalPercent_01b;
	private EddyNumericField txtRecTotalPercent_01c;
	private EddyNumericField txtRecTotalPercent_01d;
	private EddyNumericField txtRecTotalPercent_01e;
	private EddyNumericField txtRecTotalPercent_01f;
	private EddyNumericField txtRecPrimPercent_02b;
	private EddyNumericField txtRecPrimPercent_02c;
	private EddyNumericField txtRecPrimPercent_02d;
	private EddyNumericField txtRecPrimPercent_02e;
	private EddyNumericField txtRecPrimPercent_02f;
	private EddyNumericField txtDespTotPercent_03b;
	private EddyNumericField txtDespTotPercent_03c;
	private EddyNumericField txtDespTotPercent_03d;
	private EddyNumericField txtDespTotPercent_03e;
	private EddyNumericField txtDespTotPercent_03f;
	private EddyNumericField txtDespPrimPercent_04b;
	private EddyNumericField txtDespPrimPercent_04c;
	private EddyNumericField txtDespPrimPercent_04d;
	private EddyNumericField txtDespPrimPercent_04e;
	private EddyNumericField txtDespPrimPercent_04f;
	private EddyNumericField txtResNomPercent_05b;
	private EddyNumericField txtResNomPercent_05c;
	private EddyNumericField txtResNomPercent_05d;
	private EddyNumericField txtResNomPercent_05e;
	private EddyNumericField txtResNomPercent_05f;
	private EddyNumericField txtDivPubPercent_06b;
	private EddyNumericField txtDivPubPercent_06c;
	private EddyNumericField txtDivPubPercent_06d;
	private EddyNumericField txtDivPubPercent_06e;
	private EddyNumericField txtDivPubPercent_06f;
	private EddyNumericField txtDivLiqPercent_07b;
	private EddyNumericField txtDivLiqPercent_07c;
	private EddyNumericField txtDivLiqPercent_07d;
	private EddyNumericField txtDivLiqPercent_07e;
	private EddyNumericField txtDivLiqPercent_07f;
	
	// opc 0: values of column a; odd opc: values of columns b..f; even opc > 0: their percentages.
	private void habilitarCampos(int opc, boolean habilitar) {
		// Any opc outside 0..10 matches no case, so the call changes nothing and raises no error.
		// Callers get no signal that an index was out of range.
		switch(opc) {
			case 0:
				// Every case sets exactly one field per row 01..07. Adding or removing a row means
				// editing every case, or that row will stay out of step with the rest of its
				// column.
				this.txtRecTotal_01a.setEnabled(habilitar);
				this.txtRecPrim_02a.setEnabled(habilitar);
				this.txtDespTot_03a.setEnabled(habilitar);
				this.txtDespPrim_04a.setEnabled(habilitar);
				this.txtResNom_05a.setEnabled(habilitar);
				this.txtDivPub_06a.setEnabled(habilitar);
				this.txtDivLiq_07a.setEnabled(habilitar);
				break;
			// For opc 1..10 the column letter is 'b' + (opc - 1) / 2, and opc odd means values
			// while opc even means percentages. For example, opc 7 gives (7 - 1) / 2 = 3, which is
			// column e values. opc 10 gives (10 - 1) / 2 = 4, which is column f percentages.
			case 1:
				this.txtRecTotal_01b.setEnabled(habilitar);
				this.txtRecPrim_02b.setEnabled(habilitar);
				this.txtDespTot_03b.setEnabled(habilitar);
				this.txtDespPrim_04b.setEnabled(habilitar);
				this.txtResNom_05b.setEnabled(habilitar);
				this.txtDivPub_06b.setEnabled(habilitar);
				this.txtDivLiq_07b.setEnabled(habilitar);
				break;
			// Each even case acts on the percentage fields of the same column as the odd case just
			// before it. Disabling one group therefore leaves its partner group as it was, and the
			// caller must switch both if they belong together.
			case 2:
				this.txtRecTotalPercent_01b.setEnabled(habilitar);
				this.txtRecPrimPercent_02b.setEnabled(habilitar);
				this.txtDespTotPercent_03b.setEnabled(habilitar);
				this.txtDespPrimPercent_04b.setEnabled(habilitar);
				this.txtResNomPercent_05b.setEnabled(habilitar);
				this.txtDivPubPercent_06b.setEnabled(habilitar);
				this.txtDivLiqPercent_07b.setEnabled(habilitar);
				break;
			case 3:
				this.txtRecTotal_01c.setEnabled(habilitar);
				this.txtRecPrim_02c.setEnabled(habilitar);
				this.txtDespTot_03c.setEnabled(habilitar);
				this.txtDespPrim_04c.setEnabled(habilitar);
				this.txtResNom_05c.setEnabled(habilitar);
				this.txtDivPub_06c.setEnabled(habilitar);
				this.txtDivLiq_07c.setEnabled(habilitar);
				break;
			case 4:
				// setEnabled only changes whether the field accepts input. The value already in
				// the field is kept whether the group is enabled or disabled.
				this.txtRecTotalPercent_01c.setEnabled(habilitar);
				this.txtRecPrimPercent_02c.setEnabled(habilitar);
				this.txtDespTotPercent_03c.setEnabled(habilitar);
				this.txtDespPrimPercent_04c.setEnabled(habilitar);
				this.txtResNomPercent_05c.setEnabled(habilitar);
				this.txtDivPubPercent_06c.setEnabled(habilitar);
				this.txtDivLiqPercent_07c.setEnabled(habilitar);
				break;
			case 5:
				this.txtRecTotal_01d.setEnabled(habilitar);
				this.txtRecPrim_02d.setEnabled(habilitar);
				this.txtDespTot_03d.setEnabled(habilitar);
				this.txtDespPrim_04d.setEnabled(habilitar);
				this.txtResNom_05d.setEnabled(habilitar);
				this.txtDivPub_06d.setEnabled(habilitar);
				this.txtDivLiq_07d.setEnabled(habilitar);
				break;
			case 6:
				this.txtRecTotalPercent_01d.setEnabled(habilitar);
				this.txtRecPrimPercent_02d.setEnabled(habilitar);
				this.txtDespTotPercent_03d.setEnabled(habilitar);
				this.txtDespPrimPercent_04d.setEnabled(habilitar);
				this.txtResNomPercent_05d.setEnabled(habilitar);
				this.txtDivPubPercent_06d.setEnabled(habilitar);
				this.txtDivLiqPercent_07d.setEnabled(habilitar);
				break;
			case 7:
				this.txtRecTotal_01e.setEnabled(habilitar);
				this.txtRecPrim_02e.setEnabled(habilitar);
				this.txtDespTot_03e.setEnabled(habilitar);
				this.txtDespPrim_04e.setEnabled(habilitar);
				this.txtResNom_05e.setEnabled(habilitar);
				this.txtDivPub_06e.setEnabled(habilitar);
				this.txtDivLiq_07e.setEnabled(habilitar);
				break;
			case 8:
				this.txtRecTotalPercent_01e.setEnabled(habilitar);
				this.txtRecPrimPercent_02e.setEnabled(habilitar);
				this.txtDespTotPercent_03e.setEnabled(habilitar);
				this.txtDespPrimPercent_04e.setEnabled(habilitar);
				this.txtResNomPercent_05e.setEnabled(habilitar);
				this.txtDivPubPercent_06e.setEnabled(habilitar);
				this.txtDivLiqPercent_07e.setEnabled(habilitar);
				break;
			case 9:
				this.txtRecTotal_01f.setEnabled(habilitar);
				this.txtRecPrim_02f.setEnabled(habilitar);
				this.txtDespTot_03f.setEnabled(habilitar);
				this.txtDespPrim_04f.setEnabled(habilitar);
				this.txtResNom_05f.setEnabled(habilitar);
				this.txtDivPub_06f.setEnabled(habilitar);
				this.txtDivLiq_07f.setEnabled(habilitar);
				break;
			case 10:
				this.txtRecTotalPercent_01f.setEnabled(habilitar);
				this.txtRecPrimPercent_02f.setEnabled(habilitar);
				this.txtDespTotPercent_03f.setEnabled(habilitar);
				this.txtDespPrimPercent_04f.setEnabled(habilitar);
				this.txtResNomPercent_05f.setEnabled(habilitar);
				this.txtDivPubPercent_06f.setEnabled(habilitar);
				this.txtDivLiqPercent_07f.setEnabled(habilitar);
				break;
		}
	}
}
